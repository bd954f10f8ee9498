#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that the code's id tables name (the classes
of src/main/java that hold resource ids as int literals, 0x7fTTEEEE) and that the app ships (src/main/res
and the unpacked AARs' res under target/aar-x) to the table's id, so that R and the tables agree.
Run by build/android.sh before aapt; the file is rewritten only when a pin changes."""
import os
import re
import sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'src/main/res/values/public.xml')
# Type ids of the tables' build, read from their values (e.g. strings are 0x7f15xxxx). Attributes (0x04) stay
# unpinned: aapt v1 gives attr the first type id, whatever public.xml says.
TYPES = {0x03: 'array', 0x05: 'bool', 0x06: 'color', 0x08: 'drawable', 0x0b: 'id',
         0x0c: 'integer', 0x0e: 'layout', 0x10: 'menu', 0x13: 'plurals', 0x14: 'raw', 0x15: 'string',
         0x16: 'style', 0x18: 'transition', 0x19: 'xml'}
CONSTANT = re.compile(r'(?:\bstatic\s+final\s+int\s+|^[ \t]*)(\w+)\s*=\s*(21[34]\d{7}|0x7[fF][0-9a-fA-F]{6})\s*;', re.M)
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'plurals': 'plurals',
              'style': 'style', 'attr': 'attr', 'drawable': 'drawable', 'fraction': 'fraction', 'id': 'id'}


def table_ids():
    """(type, R field name) -> id, from every source file that holds at least three resource ids."""
    pins = {}
    for base, _, files in os.walk(os.path.join(ROOT, 'src/main/java')):
        for f in files:
            text = open(os.path.join(base, f), encoding='utf-8').read()
            text = re.sub(r'/\*.*?\*/|//[^\n]*', '', text, flags=re.S)
            found = [(n, int(v, 0)) for n, v in CONSTANT.findall(text) if int(v, 0) >> 24 == 0x7f]
            if len(found) < 3:
                continue
            for name, value in found:
                kind = TYPES.get((value >> 16) & 0xff)
                if kind:
                    pins.setdefault((kind, name), value)
    return pins


def shipped(res_dirs):
    """(type, R field name) -> resource name, for every resource that the res folders define, and the ids
    that only an @+id in a layout or other XML file defines."""
    names = {}
    plus_ids, value_ids = set(), set()

    def add(kind, name):
        names.setdefault((kind, name.replace('.', '_')), name)
    for res in res_dirs:
        for folder in sorted(os.listdir(res)):
            kind = folder.split('-')[0]
            path = os.path.join(res, folder)
            for f in sorted(os.listdir(path)):
                file = os.path.join(path, f)
                if kind != 'values':
                    add(kind, f.split('.')[0])
                if not f.endswith('.xml'):
                    continue
                text = open(file, encoding='utf-8', errors='replace').read()
                for name in re.findall(r'@\+id/([\w.]+)', text):
                    add('id', name)
                    plus_ids.add(name)
                if kind != 'values' or f == 'public.xml':
                    continue
                try:
                    root = ET.fromstring(text)
                except ET.ParseError:
                    continue
                for e in root:
                    name = e.get('name')
                    if not name:
                        continue
                    if e.tag == 'item' and e.get('type'):
                        add(e.get('type'), name)
                        if e.get('type') == 'id':
                            value_ids.add(name)
                    elif e.tag in VALUE_TAGS:
                        add(VALUE_TAGS[e.tag], name)
                        if e.tag == 'id':
                            value_ids.add(name)
                    elif e.tag == 'declare-styleable':
                        for a in e.iter('attr'):
                            if a.get('name') and not a.get('name').startswith('android:'):
                                add('attr', a.get('name'))
    return names, plus_ids - value_ids


def main():
    res_dirs = [os.path.join(ROOT, 'src/main/res')]
    aars = os.path.join(ROOT, 'target/aar-x')
    if os.path.isdir(aars):
        res_dirs += [os.path.join(aars, a, 'res') for a in sorted(os.listdir(aars))
                     if os.path.isdir(os.path.join(aars, a, 'res'))]
    names, layout_ids = shipped(res_dirs)
    pins = table_ids()
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Written by build/pin-ids.py: the id tables\' ids for the resources that the app ships. -->',
             '<resources>']
    for (kind, field), value in sorted(pins.items(), key=lambda p: p[1]):
        if (kind, field) in names:
            name = names[(kind, field)]
            if kind == 'id' and name in layout_ids:
                # aapt v1 takes a public id as defined only when a values file declares it.
                lines.append('    <item type="id" name="%s"/>' % name)
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
    lines.append('</resources>')
    text = '\n'.join(lines) + '\n'
    old = open(OUT, encoding='utf-8').read() if os.path.exists(OUT) else None
    if text != old:
        with open(OUT, 'w', encoding='utf-8') as out:
            out.write(text)
        print('pin-ids: %d pins written to %s' % (sum('<public' in l for l in lines), os.path.relpath(OUT, ROOT)), file=sys.stderr)


main()
