#!/usr/bin/env python3
"""Links every file of src/main/java that is not on the pom's exclude list into target/src-main.

stage_sources.py <project dir> <target dir> <exclude list>: the list holds paths relative to
src/main/java, one a line; a folder excludes all below it. javac and kotlinc compile the linked tree.
"""
import os, shutil, sys

base, target, listed = sys.argv[1], sys.argv[2], sys.argv[3]
excluded = [l.strip().rstrip('/') for l in listed.splitlines() if l.strip()]
src = os.path.join(base, 'src', 'main', 'java')
stage = os.path.join(target, 'src-main')
shutil.rmtree(stage, ignore_errors=True)
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if any(rel == e or rel.startswith(e + '/') for e in excluded):
            continue
        os.makedirs(os.path.join(stage, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.join(root, name), os.path.join(stage, rel))
