#!/usr/bin/env python3
"""Re-derives build-excludes/: the files of src/main/java that can't compile yet.

Starts from an empty list (or, with --keep, from the present one), compiles, adds every file
the compilers name in an error, and repeats until the build compiles. Each top package gets
its own list file, so that work on one package touches one file; duplicates.txt, the second
copies of classes that stand twice, is kept as it is.
"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
EXDIR = os.path.join(ROOT, 'build-excludes')
# kept as it is: second copies of classes that stand twice, which stay out by choice
FIXED = 'duplicates.txt'
STAGED = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(ROOT) + r'/target/staged/(\S+?\.(?:kt|java))')


def load():
    found = set()
    for name in os.listdir(EXDIR):
        if name.endswith('.txt') and name != FIXED:
            with open(os.path.join(EXDIR, name)) as f:
                found |= {l.strip() for l in f if l.strip()}
    return found


def owner(path):
    parts = path.split('/')[:-1]
    if parts[:2] == ['com', 'netflix']:
        parts = parts[:4]
    elif parts[:1] == ['app']:
        parts = parts[:2]
    else:
        parts = parts[:1]
    return '.'.join(parts) or 'root'


def save(paths):
    groups = collections.defaultdict(list)
    for p in paths:
        groups[owner(p)].append(p)
    for name in os.listdir(EXDIR):
        if name.endswith('.txt') and name != FIXED:
            os.remove(os.path.join(EXDIR, name))
    for key, items in groups.items():
        with open(os.path.join(EXDIR, key + '.txt'), 'w') as f:
            f.write('\n'.join(sorted(items)) + '\n')


def main():
    os.makedirs(EXDIR, exist_ok=True)
    excluded = load() if '--keep' in sys.argv else set()
    save(excluded)
    while True:
        run = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True)
        out = run.stdout + run.stderr
        bad = {m.group(1) for m in map(STAGED.match, out.splitlines()) if m}
        print(f'compiled: rc {run.returncode}, {len(bad)} files with errors, {len(excluded)} excluded', flush=True)
        if run.returncode == 0:
            return 0
        if not bad:
            print(out[-4000:])
            return 1
        excluded |= bad
        save(excluded)


if __name__ == '__main__':
    sys.exit(main())
