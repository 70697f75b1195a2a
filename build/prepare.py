#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

1. Unpacks the classes of every AAR that maven-dependency-plugin copied to target/aar and target/aar-support
   (classes.jar and libs/*.jar) into target/classes, so that they are on the compile and test class path.
   It also builds the native stand-ins of stubs/native into target/native (the tests' java.library.path).
2. Copies the sources of src/main/java and stubs/ to target/src, less the files that build/excluded.txt names.
3. Compiles the resources with Debian's aapt (build/resources.py): R for com.valdera.zero and the libraries,
   and the resource package that Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
"""
import fnmatch, os, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AAR = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
SRC = os.path.join(TARGET, "src")


def unpack_aars():
    stamp = os.path.join(CLASSES, ".aars")
    names = sorted(os.path.join(folder, f) for folder in (AAR, AAR + "-support") if os.path.isdir(folder)
                   for f in os.listdir(folder) if f.endswith(".aar"))
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
        return
    os.makedirs(CLASSES, exist_ok=True)
    for name in names:
        with zipfile.ZipFile(name) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with aar.open(entry) as jar, zipfile.ZipFile(jar) as classes:
                        for member in classes.namelist():
                            if member.endswith(".class") or member.endswith(".kotlin_module") \
                                    or member.startswith("META-INF/services/"):
                                classes.extract(member, CLASSES)
    with open(stamp, "w") as f:
        f.write("\n".join(names))


def excluded_patterns():
    patterns = []
    listed = sys.argv[4] if len(sys.argv) > 4 else os.path.join(ROOT, "build", "excluded.txt")
    with open(listed) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line)
    return patterns


def copy_sources():
    shutil.rmtree(SRC, ignore_errors=True)
    patterns = excluded_patterns()
    included = [p for p in (sys.argv[2] if len(sys.argv) > 2 else "").split(",") if p]
    tracked = None
    if len(sys.argv) > 3 and sys.argv[3] == "false":
        tracked = set(subprocess.run(["git", "ls-files"], cwd=ROOT, capture_output=True, text=True).stdout.split("\n"))
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for folder, _, files in os.walk(top):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, ROOT)
                left_out = any(fnmatch.fnmatch(rel, p) for p in patterns) or (tracked is not None and rel not in tracked)
                if left_out and not any(fnmatch.fnmatch(rel, p) for p in included):
                    continue
                out = os.path.join(SRC, os.path.relpath(path, top))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(path, out)


def native_stand_ins():
    """Builds the native libraries of stubs/native (stand-ins) into target/native, the tests' java.library.path."""
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    for name in os.listdir(os.path.join(ROOT, "stubs", "native")):
        source = os.path.join(ROOT, "stubs", "native", name)
        library = os.path.join(out, "lib" + os.path.splitext(name)[0] + ".so")
        if not os.path.exists(library) or os.path.getmtime(library) < os.path.getmtime(source):
            subprocess.run(["cc", "-shared", "-fPIC", "-o", library, source], check=True)


if __name__ == "__main__":
    unpack_aars()
    native_stand_ins()
    copy_sources()
    sys.path.insert(0, os.path.join(ROOT, "build"))
    import resources
    resources.build(ROOT, AAR, SRC)
