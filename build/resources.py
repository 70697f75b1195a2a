"""Resource step, called by build/prepare.py: compiles the resources with Debian's aapt (v1).

1. Extracts res/, AndroidManifest.xml and R.txt of every AAR in <target>/aar and then <target>/aar-support (the old
   support library of uCrop, last: where both name a resource, AndroidX's wins) to <target>/aar-res/<name>/ and rewrites
   that copy for what aapt v1 (framework API 29) refuses: `<macro>` (inlined where used), `<id name=…/>`, formats
   given again to android: attributes in a styleable, an attribute named twice in a styleable, android:lStar in a
   styleable, `<dimen>` percentages, forward `@id/` references, and the -v30+ folders (they name what API 29 lacks).
2. Runs `aapt package` over src/main/res (first, so that it wins) and the AARs' res with --auto-add-overlay and the
   manifest src/main/AndroidManifest.xml, making the resource package <target>/resources.ap_ that Robolectric loads
   (binary mode; <target>/test-classes/com/android/tools/test_config.properties names it) and the symbols (R.txt).
3. Writes R.java from those symbols for com.valdera.zero (all of them) and for every library package whose classes
   read their own R (the names of its R.txt), with android:lStar put back into R.styleable.ColorStateListItem.
4. Copies the R classes to <target>/src, beside the sources.
Steps 1 and 2-3 are each skipped when their inputs did not change (stamp files).
"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.valdera.zero"
LSTAR = 0x01010647  # android:lStar (API 31), unknown to the API 29 framework that aapt compiles against
SUPPORT_LAYOUT = "v7_"  # prefix of the old support library's layouts (set_apart)


def build(root, aar, src):
    target = os.path.dirname(os.path.abspath(aar))
    libs = extract_aars(aar, os.path.join(target, "aar-res"))
    gen = compile_resources(root, target, libs)
    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (os.path.join(root, "src", "main", "AndroidManifest.xml"), os.path.join(target, "resources.ap_"),
                   APP_PACKAGE))
    for folder, _, files in os.walk(gen):
        for name in files:
            out = os.path.join(src, os.path.relpath(os.path.join(folder, name), gen))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(folder, name), out)


def stamp_ok(path, text):
    return os.path.exists(path) and open(path).read() == text


# ---------------------------------------------------------------- 1. the AARs' resources, rewritten for aapt v1

def extract_aars(aar, out):
    """Returns [(package, res folder or None, packages whose R its classes read, R.txt or None)] for every AAR."""
    paths = [os.path.join(folder, f) for folder in (aar, aar + "-support") if os.path.isdir(folder)
             for f in sorted(os.listdir(folder)) if f.endswith(".aar")]
    names = [os.path.basename(p) for p in paths]
    stamp = os.path.join(out, ".stamp")
    key = "\n".join(names) + "\n" + digest([__file__])
    if not stamp_ok(stamp, key):
        shutil.rmtree(out, ignore_errors=True)
        for path, name in zip(paths, names):
            with zipfile.ZipFile(path) as z:
                for entry in z.namelist():
                    if (entry.startswith("res/") and not entry.endswith("/")) or entry in ("AndroidManifest.xml", "R.txt"):
                        z.extract(entry, os.path.join(out, name[:-4]))
                readers = own_r_readers(z)
            with open(os.path.join(out, name[:-4], "r-readers"), "w") as f:
                f.write("\n".join(sorted(readers)))
        res_dirs = [os.path.join(out, n[:-4], "res") for n in names if os.path.isdir(os.path.join(out, n[:-4], "res"))]
        rewrite(res_dirs)
        support = [os.path.join(out, n[:-4], "res") for p, n in zip(paths, names) if os.path.dirname(p) != aar]
        set_apart([r for r in res_dirs if r not in support], [r for r in res_dirs if r in support])
        with open(stamp, "w") as f:
            f.write(key)
    libs = []
    for name in names:
        folder = os.path.join(out, name[:-4])
        package = re.search(r'package="([^"]+)"', open(os.path.join(folder, "AndroidManifest.xml")).read()).group(1)
        res = os.path.join(folder, "res")
        readers = open(os.path.join(folder, "r-readers")).read().split()
        r_txt = os.path.join(folder, "R.txt")
        libs.append((package, res if os.path.isdir(res) else None, readers, r_txt if os.path.exists(r_txt) else None))
    return libs


def own_r_readers(z):
    """The packages whose R the classes of this AAR read (e.g. androidx.appcompat for constraintlayout too)."""
    found = set()
    if "classes.jar" in z.namelist():
        with zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))) as classes:
            for member in classes.namelist():
                if member.endswith(".class"):
                    for m in re.finditer(rb"([A-Za-z0-9_/$]+)/R\$[a-z]+\b", classes.read(member)):
                        found.add(m.group(1).decode().replace("/", "."))
    found.discard("android")
    return found


def rewrite(res_dirs):
    # -v30 and later: only for platforms newer than the API 29 framework, and they name its missing colours/attributes.
    for res in res_dirs:
        for folder in os.listdir(res):
            m = re.search(r"-v(\d+)$", folder)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(res, folder))
    files = [f for res in res_dirs for f in glob.glob(os.path.join(res, "*", "*.xml"))]
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    # <macro name="n">value</macro> (Material >= 1.9): aapt v1 has no such type, so @macro/n is replaced by the value.
    macros = {}
    for f, t in texts.items():
        if "/values" in f:
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[name] = value.strip()
    for f, t in texts.items():
        new = t
        if macros and "@macro/" in new:
            new = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], new)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            new = rewrite_values(new)
        else:
            new = rewrite_xml(new)
        if new != t:
            with open(f, "w", encoding="utf-8") as out:
                out.write(new)


def rewrite_values(t):
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
    # <id name="x"/> (or <id name="x">…</id>) -> <item type="id" name="x"/>
    t = re.sub(r'<id name="([^"]+)"\s*(/>|>[^<]*</id>)', r'<item type="id" name="\1"/>', t)
    # <dimen name="x">30%</dimen>: aapt v1 takes a fraction for a dimen only written as an <item>
    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    t = re.sub(r"<declare-styleable\b.*?</declare-styleable>", rewrite_styleable, t, flags=re.S)
    return t


def rewrite_styleable(m):
    seen = set()

    def attr(a):
        name = a.group(1)
        if name in seen or name == "android:lStar":
            return ""  # named twice; lStar is put back into R by add_lstar()
        seen.add(name)
        # an android: attribute is only named in a styleable: its format and values are the framework's
        return '<attr name="%s"/>' % name if name.startswith("android:") else a.group(0)

    return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)


def rewrite_xml(t):
    # @id/x before the view that declares @+id/x: aapt v1 reads a file once, so every use may declare the id
    t = t.replace('"@id/', '"@+id/')
    return t


def set_apart(others, support):
    """The old support library's resources beside AndroidX's, which took over their names: its layouts, which name its
    own android.support widget classes, become v7_<name> (its R reads them under their own names, compile_resources);
    an attribute that another library defines too is only named in its styleables (aapt v1 refuses a second
    definition). Its other resources of a shared name are AndroidX's (theirs come first to aapt)."""
    defined = set()
    for res in others:
        for f in glob.glob(os.path.join(res, "values*", "*.xml")):
            defined.update(re.findall(r'<attr\b[^>]*?\bname="([^":]+)"', open(f, encoding="utf-8").read()))

    def attr(m):
        if m.group(1):  # a styleable: its attributes defined elsewhere are only named
            return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)',
                          lambda a: '<attr name="%s"/>' % a.group(1) if a.group(1) in defined else a.group(0),
                          m.group(1), flags=re.S)
        return "" if m.group(3) in defined else m.group(0)

    for res in support:
        layouts = set()
        for f in glob.glob(os.path.join(res, "layout*", "*.xml")):
            layouts.add(os.path.basename(f)[:-4])
            os.rename(f, os.path.join(os.path.dirname(f), SUPPORT_LAYOUT + os.path.basename(f)))
        for f in glob.glob(os.path.join(res, "*", "*.xml")):
            t = open(f, encoding="utf-8").read()
            new = re.sub(r"@layout/(\w+)", lambda m: "@layout/" + SUPPORT_LAYOUT + m.group(1) if m.group(1) in layouts
                         else m.group(0), t)
            if os.path.basename(os.path.dirname(f)).startswith("values"):
                new = re.sub(r'(<declare-styleable\b.*?</declare-styleable>)|(<attr\b[^>]*?\bname="([^"]+)"[^>]*?'
                             r'(?:/>|>.*?</attr>))', attr, new, flags=re.S)
            if new != t:
                with open(f, "w", encoding="utf-8") as out:
                    out.write(new)


# ---------------------------------------------------------------- 2. aapt, and the R classes

def compile_resources(root, target, libs):
    gen = os.path.join(target, "r-src")
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(root, "src", "main", "res")
    res_dirs = ([app_res] if os.path.isdir(app_res) else []) + [r for _, r, _, _ in libs if r]
    app_files = sorted(glob.glob(os.path.join(app_res, "**", "*"), recursive=True))
    stamp = gen + ".stamp"
    key = "\n".join(res_dirs) + "\n" + digest([__file__, manifest] + app_files)
    if stamp_ok(stamp, key) and os.path.exists(apk):
        return gen
    shutil.rmtree(gen, ignore_errors=True)
    symbols_dir = os.path.join(target, "r-symbols")
    shutil.rmtree(symbols_dir, ignore_errors=True)
    os.makedirs(symbols_dir)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", symbols_dir, "--output-text-symbols", symbols_dir, "-F", apk + ".tmp"]
    for res in res_dirs:
        cmd += ["-S", res]
    run = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout)
        sys.exit("aapt failed (exit %d)" % run.returncode)
    os.replace(apk + ".tmp", apk)
    # R of the app: every symbol. R of a library package whose classes read it: the names of its R.txt with the app's
    # values, as the Android Gradle plugin does (aapt's --extra-packages would write all 7800 symbols, with their
    # javadoc, into each of 30 packages: 84 MB of R.java for the compilers).
    table = read_symbols(os.path.join(symbols_dir, "R.txt"))
    add_lstar(table)
    write_r(gen, APP_PACKAGE, table)
    packages = {p: r_txt for p, _, _, r_txt in libs}
    apart = dict(table)  # the old support library reads its layouts, set apart as v7_<name>, under their own names
    apart.update({(t, n[len(SUPPORT_LAYOUT):]): v for (t, n), v in table.items()
                  if t == "layout" and n.startswith(SUPPORT_LAYOUT)})
    for package in sorted({r for _, _, readers, _ in libs for r in readers if r in packages and r != APP_PACKAGE}):
        names = read_symbols(packages[package]) if packages[package] else {}
        write_r(gen, package, {k: v for k, v in (apart if package.startswith("android.support.") else table).items()
                               if k in names})
    with open(stamp, "w") as f:
        f.write(key)
    return gen


def read_symbols(path):
    """R.txt lines `int attr name 0x7f040001`, `int[] styleable Name { 0x…, … }`, `int styleable Name_attr 0`."""
    table = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(gen, package, table):
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    lines = ["/* Made by build/resources.py from the symbols of aapt. */", "package %s;" % package, "",
             "public final class R {"]
    for rtype in sorted({t for t, _ in table}):
        lines.append("    public static final class %s {" % rtype)
        for (t, name), (jtype, value) in table.items():
            if t == rtype:
                lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


# ---------------------------------------------------------------- 3. android:lStar in R.styleable.ColorStateListItem

def add_lstar(table):
    """Puts android:lStar (dropped for aapt) back into R.styleable.ColorStateListItem, in sorted position."""
    key = ("styleable", "ColorStateListItem")
    if key not in table:
        return
    ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", table[key][1])]
    at = sorted(ids + [LSTAR]).index(LSTAR)
    ids.insert(at, LSTAR)
    table[key] = ("int[]", "{ %s }" % ", ".join("0x%08x" % i for i in ids))
    for (t, name), (jtype, value) in list(table.items()):
        if t == "styleable" and name.startswith("ColorStateListItem_") and jtype == "int" and int(value) >= at:
            table[(t, name)] = (jtype, str(int(value) + 1))
    table[("styleable", "ColorStateListItem_android_lStar")] = ("int", str(at))


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()
