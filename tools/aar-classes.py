#!/usr/bin/env python3
"""Unpack classes.jar + libs/*.jar of every AAR in DIR into OUT (a class directory)."""
import io, os, re, sys, zipfile
src, out = sys.argv[1], sys.argv[2]
stamp = os.path.join(out, '.aar-classes')
aars = sorted(f for f in os.listdir(src) if f.endswith('.aar')) if os.path.isdir(src) else []
newest = max([os.path.getmtime(os.path.join(src, f)) for f in aars] + [0])
if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest and open(stamp).read() == '\n'.join(aars):
    sys.exit(0)
os.makedirs(out, exist_ok=True)
for f in aars:
    with zipfile.ZipFile(os.path.join(src, f)) as aar:
        for name in aar.namelist():
            if name == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', name):
                with zipfile.ZipFile(io.BytesIO(aar.read(name))) as jar:
                    for e in jar.infolist():
                        n = e.filename
                        if e.is_dir() or n == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                            continue
                        jar.extract(e, out)
open(stamp, 'w').write('\n'.join(aars))
