#!/usr/bin/env python3
"""Prints how many source files of the first commit are built now (not on left-out.txt).

A file that was moved counts under its new path; a slice A.N.java that was merged into A.java
and deleted counts as built when A.java is."""
import fnmatch
import re
import subprocess

FIRST = "2f82965bd3a03b82f2380ba84b9f862e2441d150"
ROOT = "src/main/java/"


def git(*args):
    return subprocess.run(["git", *args], capture_output=True, text=True, check=True).stdout


first = [p for p in git("ls-tree", "-r", "--name-only", FIRST, "--", ROOT).splitlines()
         if p.endswith((".java", ".kt"))]
now = {}
for line in git("diff", "-M", "-l0", "--name-status", FIRST, "--", ROOT).splitlines():
    parts = line.split("\t")
    if parts[0].startswith("R"):
        now[parts[1]] = parts[2]
    elif parts[0] == "D":
        now[parts[1]] = None
patterns = [l.strip() for l in open("left-out.txt") if l.strip()]
tracked = git("ls-files", ROOT).splitlines()
left_out = {ROOT + p for p in patterns if not any(c in p for c in "*?[")}
for p in patterns:
    if any(c in p for c in "*?["):
        left_out.update(f for f in tracked if fnmatch.fnmatchcase(f[len(ROOT):], p))
slice_re = re.compile(r"\.[0-9]+(\.(java|kt))$")
built = 0
for path in first:
    cur = now.get(path, path)
    if cur is None and slice_re.search(path):
        cur = slice_re.sub(r"\1", path)
        cur = now.get(cur, cur)
    if cur is not None and cur not in left_out:
        built += 1
print(f"first-commit classes compiled: {built} of {len(first)}")
