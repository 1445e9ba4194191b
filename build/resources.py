"""Keeps aapt's resource table on the ids that the project's R.java gives.

pin R.java RES [LIBRES...]: writes RES/values/public.xml for every resource that the res
folders define and R.java names, and RES/values/ids_layouts.xml declaring each @+id that
R.java names (public.xml may only pin defined ids).
check R.java AAPT_R.java: fails when a name that both R classes hold has two values.
"""
import os
import re
import sys
from xml.sax.saxutils import quoteattr

FIELD = re.compile(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
CLASS = re.compile(r'class\s+(\w+)\s*\{')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'attr': 'attr', 'integer': 'integer', 'bool': 'bool', 'string-array': 'array',
              'integer-array': 'array', 'array': 'array', 'plurals': 'plurals'}


def read_r(path):
    table, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = CLASS.search(line)
        if m:
            cls = table.setdefault(m.group(1), {})
            continue
        m = FIELD.search(line)
        if m and cls is not None:
            cls[m.group(1)] = int(m.group(2), 0)
    return table


def defined(res_dirs):
    names, new_ids = set(), set()
    for res in res_dirs:
        for folder in sorted(os.listdir(res)):
            kind = folder.split('-')[0]
            for f in sorted(os.listdir(os.path.join(res, folder))):
                path = os.path.join(res, folder, f)
                if kind != 'values':
                    names.add((kind, f.split('.')[0]))
                    if f.endswith('.xml'):
                        new_ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
                    continue
                text = open(path, encoding='utf-8').read()
                for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([\w.]+)"', text):
                    if tag == 'item':
                        continue
                    if tag in VALUE_TAGS:
                        names.add((VALUE_TAGS[tag], name.replace('.', '_') if tag != 'style' else name))
                for name in re.findall(r'<(?:enum|flag)\s+name="(\w+)"', text):
                    names.add(('id', name))
                for name in re.findall(r'<item\s+type="id"\s+name="(\w+)"', text):
                    names.add(('id', name))
                for name in re.findall(r'<item\s+name="(\w+)"\s+type="id"', text):
                    names.add(('id', name))
    return names, new_ids


def pin(r_java, res, *lib_res):
    table = read_r(r_java)
    names, new_ids = defined((res,) + lib_res)
    values = os.path.join(res, 'values')
    os.makedirs(values, exist_ok=True)
    ids = sorted(n for n in new_ids if n in table.get('id', {}) and ('id', n) not in names)
    with open(os.path.join(values, 'ids_layouts.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in ids:
            out.write('    <item type="id" name=%s/>\n' % quoteattr(n))
        out.write('</resources>\n')
    names.update(('id', n) for n in ids)
    with open(os.path.join(values, 'public.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(names):
            field = name.replace('.', '_')
            if field in table.get(kind, {}):
                out.write('    <public type="%s" name=%s id="0x%08x"/>\n' % (kind, quoteattr(name), table[kind][field]))
        out.write('</resources>\n')


def check(r_java, aapt_r):
    ours, theirs = read_r(r_java), read_r(aapt_r)
    bad = ['R.%s.%s: R.java 0x%08x, aapt 0x%08x' % (c, n, ours[c][n], v)
           for c, fields in theirs.items() if c != 'styleable'
           for n, v in fields.items() if n in ours.get(c, {}) and ours[c][n] != v]
    for line in bad:
        print(line)
    if bad:
        sys.exit('aapt and R.java disagree on %d names' % len(bad))


if __name__ == '__main__':
    {'pin': pin, 'check': check}[sys.argv[1]](*sys.argv[2:])
