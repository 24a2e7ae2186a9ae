/* Stand-in for a Pangrowth content SDK internal feed item (dp.proguard.az.h): J() its id, M() its
 * title, aj().i() its author's name, as it was made. */
package com.bytedance.sdk.dp.proguard.az;

public class h {
    private final String id;
    private final String title;
    private final Author author;

    public h(String id, String title, String authorName) {
        this.id = id;
        this.title = title;
        this.author = new Author(authorName);
    }

    public String J() {
        return id;
    }

    public String M() {
        return title;
    }

    public Author aj() {
        return author;
    }

    public static final class Author {
        private final String name;

        Author(String name) {
            this.name = name;
        }

        public String i() {
            return name;
        }
    }
}
