#!/usr/bin/env python3
"""Build step run by Maven before javac (see pom.xml).

1. Unpacks each AAR that Maven copied to <build>/aars: its classes go into <build>/classes (on
   javac's and the tests' class path), its res/ into <build>/aar/<name>/res, edited so that
   Debian's aapt (v1) reads it.
2. Links the app's resources with the AARs' against framework-res.apk: R classes for the app,
   its library packages and each AAR, and the resource package that Robolectric loads.
3. Lays out the compile set: src/main/java less the files named in build/excluded.txt.
4. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
ASSETS = os.path.join(BASE, 'src/main/assets')
# library packages of the tree that import their own R (com.jp.wheelview's R is given)
LIBRARY_PACKAGES = ['net.dalvovel.nb', 'net.dalvovel.customdialog', 'net.dalvovel.treepicker',
                    'net.dalvovel.treeview', 'net.dalvovel.treelibrary', 'net.dalvovel.picker_view',
                    'net.dalvovel.guest', 'com.st.BlueSTSDK', 'com.bigkoo.pickerview']
# AARs on the class path only: the old support library's resources are androidx core's again
CLASSES_ONLY = ('support-compat-',)


def unpack_aars():
    classes = os.path.join(BUILD, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    aars = os.path.join(BUILD, 'aars')
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(BUILD, 'aar', name[:-4])
        stamp = os.path.join(dest, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(dest)
            for jar in ['classes.jar'] + ['libs/' + j for j in os.listdir(os.path.join(dest, 'libs'))
                                          if j.endswith('.jar')] if os.path.isdir(os.path.join(dest, 'libs')) else ['classes.jar']:
                path = os.path.join(dest, jar)
                if os.path.exists(path):
                    with zipfile.ZipFile(path) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
            if os.path.isdir(os.path.join(dest, 'res')):
                fix_res(os.path.join(dest, 'res'))
            open(stamp, 'w').close()
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res) and not name.startswith(CLASSES_ONLY):
            res_dirs.append(res)
            m = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml')).read())
            packages.append(m.group(1))
    return res_dirs, packages


def fix_res(res):
    """The edits that aapt v1 needs in an AAR's resources."""
    fractions = set()
    for d in os.listdir(res):
        if d.endswith('-v31') or '-v31-' in d:
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml') or not os.path.basename(root).startswith('values'):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
            for name in re.findall(r'<dimen name="([^"]+)">[-0-9.]+%</dimen>', new):
                fractions.add(name)
            new = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                         r'<item name="\1" type="fraction">\2</item>', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
    # a percentage dimen became a fraction: so do the references to it
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and fractions:
                path = os.path.join(root, f)
                text = open(path, encoding='utf-8').read()
                new = re.sub(r'@dimen/(%s)\b' % '|'.join(map(re.escape, fractions)), r'@fraction/\1', text)
                if new != text:
                    open(path, 'w', encoding='utf-8').write(new)


def declare_ids():
    """Every id of the AARs' R.txt, declared once, for their forward @id references."""
    ids = set()
    for root, _, files in os.walk(os.path.join(BUILD, 'aar')):
        if 'R.txt' in files:
            for line in open(os.path.join(root, 'R.txt')):
                parts = line.split()
                if len(parts) >= 3 and parts[0] == 'int' and parts[1] == 'id':
                    ids.add(parts[2])
    values = os.path.join(BUILD, 'aar-ids/values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write('    <item type="id" name="%s"/>\n' % i)
        f.write('</resources>\n')
    return os.path.dirname(values)


def binding_layouts():
    """The app's res as aapt reads it: a layout with a <layout> root (data binding) loses its
    <data> block and its @{} expressions; its root view is tagged layout/<name>_0 and each other
    view with an expression binding_<n>, as the generated *BindingImpl classes look
    them up (by document order, the root being 0)."""
    out = os.path.join(BUILD, 'res')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(APP_RES, out)
    for d in os.listdir(out):
        if not d.startswith('layout'):
            continue
        for f in os.listdir(os.path.join(out, d)):
            path = os.path.join(out, d, f)
            text = open(path, encoding='utf-8').read()
            if not re.search(r'^\s*(<\?xml[^>]*>\s*)?(<!--.*?-->\s*)*<layout[\s>]', text, re.S):
                continue
            open(path, 'w', encoding='utf-8').write(unwrap_layout(text, f[:-4]))
    return out


def unwrap_layout(text, name):
    head = re.search(r'<layout([^>]*)>', text)
    namespaces = re.findall(r'xmlns:\w+="[^"]*"', head.group(1))
    body = text[head.end():text.rindex('</layout>')]
    body = re.sub(r'<data\s*/>|<data[\s>].*?</data>', '', body, flags=re.S)
    count = [0]

    def tag_view(m):
        view = m.group(0)
        bound = re.search(r'="@=?\{', view)
        view = re.sub(r'\s+[\w:]+="@=?\{[^"]*\}"', '', view)
        if count[0] == 0:
            ns = ''.join(' ' + n for n in namespaces if n.split('=')[0] not in view)
            view = re.sub(r'^<([\w.]+)', lambda v: '<%s%s android:tag="layout/%s_0"' % (v.group(1), ns, name), view, 1)
        elif bound and 'android:tag=' not in view:
            view = re.sub(r'^<([\w.]+)', lambda v: '<%s android:tag="binding_%d"' % (v.group(1), count[0]), view, 1)
        if bound or count[0] == 0:
            count[0] += 1
        return view
    body = re.sub(r'<(?![/!?])[\w.]+(?:\s+[\w:.]+\s*=\s*"[^"]*")*\s*/?>', tag_view, body)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + body.strip() + '\n'


def link(res_dirs, packages):
    gen = os.path.join(BUILD, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(packages + LIBRARY_PACKAGES) - {'net.dalvovel.duobao'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen,
           '-F', os.path.join(BUILD, 'resources.ap_'), '--extra-packages', ':'.join(extra),
           '-S', binding_layouts()]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-S', declare_ids()]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    subprocess.run(cmd, check=True)
    # the given R of com.jp.wheelview stays; its ids are pinned in res/values/public.xml
    shutil.rmtree(os.path.join(gen, 'com/jp/wheelview'), ignore_errors=True)


def compile_set():
    src = os.path.join(BASE, 'src/main/java')
    out = os.path.join(BUILD, 'java-src')
    excluded = set()
    for line in open(os.path.join(BASE, 'build/excluded.txt')):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excluded or not f.endswith('.java'):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(out, rel))


def test_config():
    d = os.path.join(BUILD, 'generated-test-resources/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(BUILD, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_custom_package=net.dalvovel.duobao\n')


if __name__ == '__main__':
    res_dirs, packages = unpack_aars()
    link(res_dirs, packages)
    compile_set()
    test_config()
