#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that src/main/res defines to its id
in the committed R.java (aapt1 cannot pin attr and anim; those are left to aapt).
usage: python3 scripts/mkpublic.py [project dir]"""
import os, re, sys

root = sys.argv[1] if len(sys.argv) > 1 else "."
res = os.path.join(root, "src/main/res")
ids, cur = {}, None
for line in open(os.path.join(root, "src/main/java/ru/pelvarex/russia/R.java"), encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        cur = m.group(1)
        continue
    m = re.match(r"\s*public static (?:final )?int (\w+) = (\d+);", line)
    if m and cur not in (None, "styleable", "attr", "anim"):
        ids[(cur, m.group(1))] = int(m.group(2))

defined = set()
for d in sorted(os.listdir(res)):
    kind = d.split("-")[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        text = open(os.path.join(res, d, f), encoding="utf-8", errors="replace").read()
        defined.update(("id", n) for n in re.findall(r'"@\+id/(\w+)"', text))
        if kind != "values":
            defined.add((kind, f.split(".")[0]))
            continue
        if f == "public.xml":
            continue
        for tag, attrs in re.findall(r"<(\w[\w-]*)\s([^>]*?)/?>", text):
            name = re.search(r'\bname="([^"]+)"', attrs)
            if not name:
                continue
            typ = re.search(r'\btype="(\w+)"', attrs)
            t = typ.group(1) if tag == "item" and typ else {"string-array": "array", "integer-array": "array"}.get(tag, tag)
            defined.add((t, name.group(1)))

lines = [f'    <public type="{t}" name="{n}" id="0x{ids[(t, n.replace(".", "_"))]:08x}" />'
         for t, n in sorted(defined) if (t, n.replace(".", "_")) in ids]
with open(os.path.join(res, "values/public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(lines) + "\n</resources>\n")
print(len(lines), "resources pinned")
