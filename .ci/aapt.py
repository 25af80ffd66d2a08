#!/usr/bin/env python3
"""Run by the build (pom.xml, generate-sources).

Unpacks each AAR that Maven copied to target/aar-files, puts the classes of its classes.jar (and libs/)
into target/classes, and runs Debian's aapt over src/main/res, src/main/assets and the AARs' res folders,
with the app's manifest merged with the libraries' (target/AndroidManifest.xml). aapt makes
target/resources.ap_, which Robolectric's test_config.properties points at, and R.txt, from which R
is written and compiled into target/classes for the app's packages (whole) and for each library's
package (the names of its own R.txt). aapt is older than the libraries' resources, so a copy
of each library's res is first written in the form it reads (ids, macros, android: attrs, fractions, forward ids, no folders for APIs past 29).
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
framework = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
T = sys.argv[2] if len(sys.argv) > 2 else "target"
# The packages whose R the app's own code imports, beside com.telvilia.vgo (the manifest's).
packages = ["com.telvilia.selmeria", "app", "com.telvilia.chatroom", "com.telvilia.widget",
            "com.telvilia.appbaseui", "com.telvilia.appbase", "app.core.room", "widgetres"]
# Framework attributes newer than Debian's framework-res: the libraries' values name them.
NEWER_ATTRS = re.compile(r"android:(lStar|\w*[Ss]plashScreen\w*|\w+Compat)\b")


def fix_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:)', r"\1 \2", text)
    text = re.sub(r'<dimen (name="[^"]+")>([\d.]+%)</dimen>', r'<item \1 type="dimen" format="fraction">\2</item>', text)
    return text, macros


def unpack(aar, name):
    d = os.path.join(T, "aars", name)
    done = os.path.join(d, ".done")
    if os.path.exists(done) and os.path.getmtime(done) >= os.path.getmtime(aar):
        return d
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n in ("classes.jar", "AndroidManifest.xml", "R.txt") or n.startswith("res/") or re.match(r"libs/[^/]+\.jar$", n):
                z.extract(n, d)
    for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
        if os.path.exists(jar) and os.path.getsize(jar) > 22:
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith("/") or n in ("META-INF/MANIFEST.MF", "module-info.class") or n.startswith("META-INF/versions/"):
                        continue
                    z.extract(n, os.path.join(T, "classes"))
    # The copy of res/ that aapt reads.
    res = os.path.join(d, "res")
    if os.path.isdir(res):
        for sub in os.listdir(res):
            v = re.search(r"-v(\d+)$", sub)
            if v and int(v.group(1)) > 29:  # newer than the framework that aapt links against
                shutil.rmtree(os.path.join(res, sub))
        macros = {}
        for f in glob.glob(os.path.join(res, "values*", "*.xml")):
            text, m = fix_values(open(f, encoding="utf-8").read())
            macros.update(m)
            open(f, "w", encoding="utf-8").write(text)
        for f in glob.glob(os.path.join(res, "*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            new = "\n".join(l for l in new.split("\n") if not NEWER_ATTRS.search(l))
            if "/values" not in f:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(f, "w", encoding="utf-8").write(new)
    open(done, "w").close()
    return d


def r_java(package, symbols):
    """R.java of one package, from R.txt rows."""
    types = {}
    for kind, rtype, name, value in symbols:
        types.setdefault(rtype, []).append(f"        public static final {kind} {name} = {value};\n")
    body = "".join(f"    public static final class {t} {{\n" + "".join(f) + "    }\n" for t, f in sorted(types.items()))
    return f"package {package};\n\npublic final class R {{\n{body}}}\n"


def library_symbols(own, app):
    """A library's R: the names of its own R.txt with the app's values. Its styleables are rebuilt from
    its own entries, so that the framework attributes dropped for aapt (android:lStar) keep their index."""
    values = {(r[1], r[2]): r[3] for r in app}
    rows, i = [], 0
    while i < len(own):
        kind, rtype, name, value = own[i]
        i += 1
        if kind != "int[]":
            rows.append((kind, rtype, name, values.get((rtype, name), "0")))
            continue
        ids = [v.strip() for v in value.strip("{} ").split(",") if v.strip()]
        entries = []
        while i < len(own) and own[i][0] == "int" and own[i][1] == "styleable" and own[i][2].startswith(name + "_"):
            attr, index = own[i][2][len(name) + 1:], int(own[i][3])
            framework = index < len(ids) and int(ids[index], 16) >> 24 == 0x01
            entries.append((attr, ids[index] if framework else values.get(("attr", attr), "0")))
            i += 1
        entries.sort(key=lambda e: int(e[1], 16) if e[1].startswith("0x") else int(e[1]))
        rows.append(("int[]", "styleable", name, "{ " + ", ".join(v for _, v in entries) + " }"))
        rows += [("int", "styleable", f"{name}_{attr}", str(n)) for n, (attr, _) in enumerate(entries)]
    return rows


def merge_manifests(app_manifest, libraries, out):
    """The manifest the Android build merges, which Robolectric reads: the app's, with each library's
    permissions and application entries (components, meta-data) and ${applicationId} filled in; an
    entry named already only adds its meta-data (ComponentDiscoveryService, InitializationProvider)."""
    a, tools = "http://schemas.android.com/apk/res/android", "http://schemas.android.com/tools"
    ET.register_namespace("android", a)
    ET.register_namespace("tools", tools)
    name = "{%s}name" % a
    root = ET.parse(app_manifest).getroot()
    app = root.find("application")
    seen = {(e.tag, e.get(name)): e for e in list(root) + list(app)}
    for path in libraries:
        lib = ET.fromstring(open(path, encoding="utf-8").read().replace("${applicationId}", root.get("package")))
        for parent, into in ((lib, root), (lib.find("application"), app)):
            for e in [] if parent is None else parent:
                if e.tag not in ("uses-permission", "activity", "service", "receiver", "provider", "meta-data"):
                    continue
                if (e.tag, e.get(name)) not in seen:
                    seen[(e.tag, e.get(name))] = e
                    if into is root:
                        root.insert(list(root).index(app), e)
                    else:
                        into.append(e)
                elif e is not seen[(e.tag, e.get(name))]:
                    have = {m.get(name) for m in seen[(e.tag, e.get(name))].findall("meta-data")}
                    seen[(e.tag, e.get(name))].extend(m for m in e.findall("meta-data") if m.get(name) not in have)
    for e in root.iter():
        for k in [k for k in e.attrib if k.startswith("{%s}" % tools)]:
            del e.attrib[k]
    ET.ElementTree(root).write(out, encoding="utf-8", xml_declaration=True)


def read_symbols(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        kind, rtype, name, value = line.strip().split(" ", 3)
        rows.append((kind, rtype, name, value))
    return rows


res_dirs = ["src/main/res"]
libraries = {}  # package -> its R.txt
manifests = []
os.makedirs(os.path.join(T, "classes"), exist_ok=True)
for aar in sorted(glob.glob(os.path.join(T, "aar-files", "*.aar"))):
    d = unpack(aar, os.path.basename(aar)[:-4])
    manifests.append(os.path.join(d, "AndroidManifest.xml"))
    manifest = open(manifests[-1], encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    r_txt = os.path.join(d, "R.txt")
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0 and package not in packages:
        libraries[package] = r_txt
    if os.path.isdir(os.path.join(d, "res")):
        res_dirs.append(os.path.join(d, "res"))

merge_manifests("src/main/AndroidManifest.xml", manifests, os.path.join(T, "AndroidManifest.xml"))
gen = os.path.join(T, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", os.path.join(T, "AndroidManifest.xml"), "-I", framework,
       "-m", "-J", gen, "--output-text-symbols", gen, "-F", os.path.join(T, "resources.ap_")]
for r in res_dirs:
    cmd += ["-S", r]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
if subprocess.run(cmd).returncode != 0:
    sys.exit("aapt failed")
# Every R, the app's in full and each library's with its own names, compiled into target/classes.
symbols = read_symbols(os.path.join(gen, "R.txt"))
sources = []
for package in ["com.telvilia.vgo"] + packages + sorted(libraries):
    own = library_symbols(read_symbols(libraries[package]), symbols) if package in libraries else symbols
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(r_java(package, own))
    sources.append(path)
if subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(T, "classes")] + sources).returncode != 0:
    sys.exit("javac failed on R")
config = os.path.join(T, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={os.path.abspath(T)}/resources.ap_\n"
            f"android_merged_manifest={os.path.abspath(T)}/AndroidManifest.xml\n"
            "android_custom_package=com.telvilia.vgo\n")
