#!/usr/bin/env python3
"""Stages the sources that compile so far (runs in generate-sources, see pom.xml).

Until every file under src/main/java compiles, the build compiles only the files and folders that
staged-sources.txt lists (paths relative to src/main/java, one a line, '#' starts a comment).
They are copied to target/staged-src, which Kotlin and javac compile. The list only grows; when
all files compile, the list and this step go and the build compiles src/main/java itself.
"""
import os, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
OUT = os.path.join(ROOT, 'target/staged-src')

def main():
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    count = 0
    for line in open(os.path.join(ROOT, 'staged-sources.txt')):
        entry = line.split('#', 1)[0].strip()
        if not entry:
            continue
        src = os.path.join(SRC, entry)
        if not os.path.exists(src):
            raise SystemExit(f'staged-sources.txt: {entry} does not exist')
        files = [src] if os.path.isfile(src) else [os.path.join(d, f) for d, _, fs in os.walk(src) for f in fs]
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            dst = os.path.join(OUT, os.path.relpath(f, SRC))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(f, dst)
            count += 1
    print(f'stage_sources: {count} files staged')

if __name__ == '__main__':
    main()
