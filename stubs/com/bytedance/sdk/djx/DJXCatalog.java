/* Part of the short-drama SDK stand-in: the drama catalogue read from /server/seed.json, with the
 * episodes unlocked since the SDK started. */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DJXCatalog {
    /** How long the stand-in's "video" of one episode runs. */
    static final long EPISODE_MILLIS = 60_000;

    static DJXCatalog current;

    private List<Drama> dramas;
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();

    /**
     * The real SDK gets its dramas from its servers; this stub reads them only from the class-path
     * resource /server/seed.json, and fails when that is absent or lists no dramas.
     */
    static DJXCatalog load() throws IOException {
        InputStream in = DJXCatalog.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new FileNotFoundException("/server/seed.json");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            DJXCatalog catalog = new Gson().fromJson(reader, DJXCatalog.class);
            if (catalog == null || catalog.dramas == null) {
                throw new IOException("/server/seed.json has no dramas");
            }
            for (Drama drama : catalog.dramas) {
                if (drama.episodes == null) {
                    drama.episodes = new ArrayList<>();
                }
                drama.episodes.sort(Comparator.comparingInt(episode -> episode.num));
            }
            return catalog;
        }
    }

    List<Drama> dramas() {
        return dramas;
    }

    Drama find(long id) {
        for (Drama drama : dramas) {
            if (drama.id == id) {
                return drama;
            }
        }
        return null;
    }

    /** freeSet below 0 means the catalogue's own free count. */
    boolean isLocked(Drama drama, int index, int freeSet) {
        int free = freeSet >= 0 ? freeSet : drama.free;
        Set<Integer> open = unlocked.get(drama.id);
        return index > free && (open == null || !open.contains(index));
    }

    /** Unlocks the next count locked episodes from index on. */
    void unlock(Drama drama, int index, int count, int freeSet) {
        Set<Integer> open = unlocked.computeIfAbsent(drama.id, id -> new HashSet<>());
        for (int episode = index; episode <= drama.episodes.size() && count > 0; episode++) {
            if (isLocked(drama, episode, freeSet)) {
                open.add(episode);
                count--;
            }
        }
    }

    static final class Drama {
        long id;
        String title;
        String cover;
        String desc;
        String category;
        int free;
        List<Episode> episodes;

        DJXDrama at(int index) {
            DJXDrama drama = new DJXDrama();
            drama.id = id;
            drama.title = title;
            drama.index = index;
            drama.total = episodes.size();
            return drama;
        }

        /** What the listeners get about episode index. */
        Map<String, Object> describe(int index) {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", id);
            map.put("group_id", episodes.get(index - 1).id);
            map.put("index", index);
            map.put("title", title);
            map.put("desc", desc);
            map.put("total", episodes.size());
            map.put("cover_image", cover);
            map.put("type", category);
            return map;
        }
    }

    static final class Episode {
        long id;
        int num;
        String url;
    }
}
