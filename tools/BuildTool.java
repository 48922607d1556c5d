/*
 * Runs as a build step that prepares Android classes and resources for a plain Java compile. It
 * expands each AAR's jars into the class folders, rewriting support-library class names. It copies
 * the main AARs' res in a form aapt1 accepts and writes a public.xml pinning the ids of the
 * checked-in R.java files. It then runs aapt and swaps its output in. The static fields are shared
 * state: main sets base and target before any helper runs, and loadFrameworkAttrs must fill
 * frameworkAttrs before rewriteRes reads it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs' classes onto the
 * class path, rewrites their res for Debian's aapt1, pins the checked-in R.java ids in a public.xml
 * and runs aapt to make the resource apk and the R classes of the library packages.
 *
 * Usage: java tools/BuildTool.java <basedir> <target dir> <framework-res.apk> <R.java>...
 */
public class BuildTool {
    /**
     * Absolute paths set once at the start of main; unpackAar builds its output folders from
     * target.
     */
    static Path base, target;
    /**
     * Names of android:attr entries the framework apk defines; rewriteAndroidAttrs keeps only
     * android: attributes found here.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String frameworkRes = args[2];
        List<Path> rFiles = new ArrayList<>();
        for (int i = 3; i < args.length; i++) rFiles.add(base.resolve(args[i]));

        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        // AARs in aars-test that share a file name with a main AAR are skipped, so their classes
        // are not unpacked a second time into test-classes.
        Set<String> mainAars = names(target.resolve("aars"));
        Map<String, Path> resDirs = new TreeMap<>();
        Set<String> packages = new TreeSet<>();
        // Only main AARs pass non-null collectors, so only their res and manifest packages reach
        // aapt; the TreeMap keeps the -S order stable between runs.
        for (Path aar : list(target.resolve("aars"))) unpackAar(aar, classes, resDirs, packages);
        // Test AARs contribute classes only: null collectors make unpackAar skip res, manifest and
        // R.txt.
        for (Path aar : list(target.resolve("aars-test")))
            if (!mainAars.contains(aar.getFileName().toString())) unpackAar(aar, testClasses, null, null);

        // Must run before rewriteRes, which reads frameworkAttrs through rewriteAndroidAttrs.
        loadFrameworkAttrs(frameworkRes);
        Path aarRes = target.resolve("aar-res");
        List<Path> rewritten = new ArrayList<>();
        for (Map.Entry<String, Path> e : resDirs.entrySet()) {
            Path out = aarRes.resolve(e.getKey());
            rewriteRes(e.getValue(), out);
            rewritten.add(out);
        }

        Path appRes = base.resolve("src/main/res");
        List<Path> all = new ArrayList<>();
        if (Files.isDirectory(appRes)) all.add(appRes);
        all.addAll(rewritten);
        Path publicRes = target.resolve("public-res");
        // All res folders are scanned, including the app's own, so checked-in ids for app
        // resources are pinned too.
        writePublicXml(rFiles, all, publicRes.resolve("values/public.xml"));

        Path gen = target.resolve("generated-sources/aapt-next");
        // Output goes to a scratch folder, so the folders the compile reads change only after aapt
        // succeeds.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources/resources-next.ap_");
        Files.createDirectories(apk.getParent());
        // Packages with a checked-in R.java are removed from --extra-packages; those files must
        // lie under src/main/java, since the generated copy to delete is found by relativizing
        // against it.
        Set<String> checkedIn = new HashSet<>();
        for (Path r : rFiles) checkedIn.add(packageOf(r));
        List<String> extra = packages.stream().filter(p -> !checkedIn.contains(p)).collect(Collectors.toList());

        // The folder holding public.xml is passed before the app and AAR res, and
        // --auto-add-overlay lets later folders add resources not present in earlier ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-m", "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", publicRes.toString()));
        for (Path p : all) { cmd.add("-S"); cmd.add(p.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-F", apk.toString(), "-J", gen.toString()));
        // aapt takes the extra packages as one colon-separated argument, e.g. "a.b:c.d".
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        // inheritIO sends aapt's messages straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // outside CI a half-written res keeps the last good resources, so the code still compiles
            if ("true".equals(System.getenv("CI")) || !Files.exists(target.resolve("resources/resources.ap_")))
                throw new RuntimeException("aapt failed");
            System.err.println("warning: aapt failed, the last good resources are kept");
            return;
        }
        // the checked-in R classes are compiled instead of the generated ones
        for (Path r : rFiles) Files.deleteIfExists(gen.resolve(base.resolve("src/main/java").relativize(r)));
        // The old generated tree is deleted before the move, since a directory move does not
        // replace a non-empty folder; the apk move replaces its target.
        deleteTree(target.resolve("generated-sources/aapt"));
        Files.move(gen, target.resolve("generated-sources/aapt"));
        Files.move(apk, target.resolve("resources/resources.ap_"), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Returns only .aar files, sorted for a repeatable unpack order; a missing folder gives an
     * empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static Set<String> names(Path dir) throws IOException {
        return list(dir).stream().map(f -> f.getFileName().toString()).collect(Collectors.toSet());
    }

    /**
     * Expands the jars inside an AAR into classesOut and, when resDirs is non-null, copies res,
     * the manifest and R.txt into target/aar/<name>.
     */
    static void unpackAar(Path aar, Path classesOut, Map<String, Path> resDirs, Set<String> packages) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path exploded = target.resolve("aar/" + name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unpackJar(in, classesOut); }
                } else if (resDirs != null && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                    Path out = exploded.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        if (resDirs == null) return;
        Path manifest = exploded.resolve("AndroidManifest.xml");
        Path rtxt = exploded.resolve("R.txt");
        // A package is recorded only when R.txt exists and is not empty, so an AAR without
        // resources gets no extra R class; the first package="..." in the manifest is used.
        if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) packages.add(m.group(1));
        }
        // Keyed by the AAR name without .aar, which also names its folder under aar-res.
        if (Files.isDirectory(exploded.resolve("res"))) resDirs.put(name, exploded.resolve("res"));
    }

    /**
     * Copies every file of a jar stream to out, keeping its path inside the jar.
     */
    static void unpackJar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // META-INF is dropped except .kotlin_module files and service registrations.
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
            Path f = out.resolve(n);
            Files.createDirectories(f.getParent());
            byte[] bytes = zin.readAllBytes();
            if (n.endsWith(".class")) bytes = jetify(bytes);
            Files.write(f, bytes);
        }
    }

    /** Support-library names some AARs still use, and their androidx classes (what Jetifier does). */
    static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the support-library names in a class file's constant pool. */
    static byte[] jetify(byte[] c) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this scan finds the ASCII prefix anywhere in
        // the bytes; class files without it are returned untouched.
        if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        // Copies the magic number, then the minor and major version, four bytes each.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // Entries are numbered from 1 to count - 1, which is why the loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                // Only Utf8 entries are rewritten; readUTF and writeUTF use the class file's
                // length-prefixed modified UTF-8, so a longer name gets a correct new length.
                // Later class data refers to pool entries by index, not byte offset, so length
                // changes do not disturb it. Table order matters: ViewPager's full name is mapped
                // before the general android/support/v4/view/ prefix, and the result no longer
                // matches that prefix.
                case 1:
                    String s = in.readUTF();
                    for (String[] m : SUPPORT_TO_ANDROIDX) s = s.replace(m[0], m[1]);
                    out.writeUTF(s);
                    continue;
                // Long and Double take eight bytes and two pool slots, hence the extra i++.
                case 5: case 6: size = 8; i++; break;
                // Class, String, MethodType, Module and Package hold one two-byte index.
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                // MethodHandle holds a one-byte kind and a two-byte index.
                case 15: size = 3; break;
                // Integer, Float, the member refs, NameAndType, Dynamic and InvokeDynamic hold
                // four bytes.
                default: size = 4;
            }
            out.write(in.readNBytes(size));
        }
        // Everything after the constant pool is copied unchanged.
        out.write(in.readAllBytes());
        return bout.toByteArray();
    }

    /**
     * Collects framework attr names from aapt's dump, which lists each as "spec resource 0x...
     * android:attr/name".
     */
    static void loadFrameworkAttrs(String frameworkRes) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        Pattern attr = Pattern.compile("spec resource 0x01010[0-9a-f]{3} android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = attr.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        // All output is read before waiting, so a full pipe cannot block aapt.
        p.waitFor();
    }

    static final Pattern MACRO = Pattern.compile("<macro name=\"(\\w+)\">([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    /**
     * Matches folders ending in an API qualifier, e.g. "values-v31" gives 31; "values-night-v31"
     * also matches.
     */
    static final Pattern NEW_QUALIFIER = Pattern.compile(".*-v(\\d+)$");
    static final Pattern ANDROID_ATTR = Pattern.compile("android:(\\w+)");

    /** Copies an AAR's res so aapt1 reads it: no -v30+ folders, <id/> as items, newer android: attrs renamed or dropped. */
    static void rewriteRes(Path src, Path out) throws IOException {
        // Clearing out first is needed because Files.copy below fails when the target exists.
        deleteTree(out);
        // aapt1 knows no <macro>: each @macro/x is replaced by the macro's value
        Map<String, String> macros = new HashMap<>();
        // Macros are gathered from every XML file first, so a reference resolves even when its
        // definition sits in another file; a later definition of the same name replaces an earlier
        // one.
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = f.getParent().getFileName().toString();
                Matcher q = NEW_QUALIFIER.matcher(folder);
                // Folders for API 30 and above are skipped; "layout-v29" is kept.
                if (q.matches() && Integer.parseInt(q.group(1)) > 29) continue;
                Path o = out.resolve(src.relativize(f));
                Files.createDirectories(o.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
                String x = Files.readString(f);
                // E.g. <id name="x"/> becomes <item type="id" name="x"/>.
                x = x.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
                // E.g. <dimen name="w">50%</dimen> becomes a dimen item with format fraction and
                // value 50%.
                x = x.replaceAll("<dimen name=\"(\\w+)\">([\\d.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                if (!macros.isEmpty()) {
                    // Macro definitions are removed before references are expanded; up to three
                    // passes resolve macros whose values refer to other macros, and unknown names
                    // stay as written.
                    x = MACRO.matcher(x).replaceAll("");
                    for (int pass = 0; pass < 3 && x.contains("@macro/"); pass++)
                        x = replaceAll(x, MACRO_REF, m -> macros.getOrDefault(m.group(1), m.group()));
                }
                x = rewriteAndroidAttrs(x);
                // aapt1 wants an id made before it is referenced
                if (!folder.startsWith("values")) x = x.replace("\"@id/", "\"@+id/");
                Files.writeString(o, x);
            }
        }
    }

    /**
     * Attributes in the framework list are left as they are; others are renamed or removed as the
     * comments below say.
     */
    static String rewriteAndroidAttrs(String x) {
        // Strips format from android: attr declarations so the next pattern, which needs name
        // right after attr, matches them.
        x = x.replaceAll("<attr format=\"\\w+\" name=\"(android:\\w+)\"\\s*/>", "<attr name=\"$1\"/>");
        // in styleables: <attr name="android:new"/> becomes an app attr android_new
        x = replaceAll(x, Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>"), m ->
                frameworkAttrs.contains(m.group(1)) ? m.group(0) : "<attr name=\"android_" + m.group(1) + "\" format=\"float\"/>");
        // style items and XML attributes naming a newer attr are dropped
        x = replaceAll(x, Pattern.compile("<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>"), m ->
                frameworkAttrs.contains(m.group(1)) ? m.group(0) : "");
        // Needs leading whitespace, so " android:foo=\"1\"" is removed with its space;
        // xmlns:android does not match.
        x = replaceAll(x, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), m ->
                frameworkAttrs.contains(m.group(1)) ? m.group(0) : "");
        return x;
    }

    /**
     * Like Matcher.replaceAll with a computed text, but quoteReplacement makes $ and \ in that
     * text literal, e.g. a macro value containing "$1".
     */
    static String replaceAll(String s, Pattern p, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+)");
    /**
     * Matches decimal or hex values, e.g. "public static final int title = 0x7f0a0012;".
     */
    static final Pattern R_FIELD = Pattern.compile("public static (?:final )?int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);");

    /** Pins every checked-in R id whose resource the res defines, and one resource of each other type. */
    static void writePublicXml(List<Path> rFiles, List<Path> resDirs, Path out) throws IOException {
        // Maps each resource type to R field names and real names, e.g. style Theme_App to
        // Theme.App, since R fields replace dots with underscores.
        Map<String, Map<String, String>> defined = new TreeMap<>();
        for (Path d : resDirs) collectDefined(d, defined);
        Map<String, Integer> pins = new TreeMap<>();
        Map<String, Integer> typeIds = new HashMap<>();
        Map<String, Integer> maxEntry = new HashMap<>();
        for (Path r : rFiles) {
            String type = null;
            for (String line : Files.readAllLines(r)) {
                Matcher c = R_CLASS.matcher(line);
                if (c.find()) { type = c.group(1); continue; }
                Matcher f = R_FIELD.matcher(line);
                // styleable fields are skipped: their values are attr indices and arrays, not
                // resource ids.
                if (type == null || type.equals("styleable") || !f.find()) continue;
                // Long.decode takes both forms; for 0x7f0a0012 the type id is 0x0a and the entry
                // 0x12.
                int id = (int) Long.decode(f.group(2)).longValue();
                // typeIds keeps the last type id seen per type; maxEntry keeps the largest entry.
                typeIds.put(type, (id >> 16) & 0xff);
                maxEntry.merge(type, id & 0xffff, Math::max);
                String real = defined.getOrDefault(type, Map.of()).get(f.group(1));
                if (real != null) {
                    // Keyed by the real name; if two fields give one resource different ids, a
                    // warning is printed and the later id wins.
                    Integer old = pins.put(type + "/" + real, id);
                    if (old != null && old != id) System.err.println("warning: two ids for " + type + "/" + f.group(1));
                }
            }
        }
        // Types without a checked-in id take the lowest free type id from 2 upward; next is never
        // reset, so each such type gets its own.
        Set<Integer> used = new HashSet<>(typeIds.values());
        int next = 2;
        for (Map.Entry<String, Map<String, String>> e : defined.entrySet()) {
            String type = e.getKey();
            if (e.getValue().isEmpty()) continue;
            // Each type with no pinned resource gets one pin: its first resource in name order.
            boolean pinned = pins.keySet().stream().anyMatch(k -> k.startsWith(type + "/"));
            if (pinned) continue;
            Integer t = typeIds.get(type);
            // A type with a known type id takes the entry after its largest checked-in one, e.g.
            // 0x12 gives 0x13; a new type id starts at entry 0, e.g. free id 3 gives 0x7f030000.
            int entry = maxEntry.getOrDefault(type, -1) + 1;
            if (t == null) {
                while (used.contains(next)) next++;
                t = next;
                used.add(t);
                entry = 0;
            }
            pins.put(type + "/" + e.getValue().values().iterator().next(), 0x7f000000 | (t << 16) | entry);
        }
        // The TreeMap sorts the entries, so public.xml stays the same when its input does.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Integer> e : pins.entrySet()) {
            String[] tn = e.getKey().split("/", 2);
            // ids made by @+id in layouts are not yet defined when aapt reads public.xml
            if (tn[0].equals("id")) sb.append(String.format("    <item type=\"id\" name=\"%s\" />%n", tn[1]));
            // Ids are written with eight hex digits, e.g. 0x7f0a0012.
            sb.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", tn[0], tn[1], e.getValue()));
        }
        sb.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /**
     * Captures the tag, the text around the name attribute (searched for an item's type) and the
     * name.
     */
    static final Pattern VALUE_TAG = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|attr|item|array|integer|bool|plurals|fraction|drawable|declare-styleable)\\b([^>]*?)name=\"([^\"]+)\"([^>]*)>?");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");
    static final Pattern ENUM_VALUE = Pattern.compile("<(?:enum|flag) name=\"(\\w+)\"");

    /**
     * Adds every resource the folder defines to defined, grouped by type.
     */
    static void collectDefined(Path res, Map<String, Map<String, String>> defined) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = f.getParent().getFileName().toString();
                // The type is the folder name before its first dash, e.g. "drawable-hdpi" gives
                // drawable.
                String type = folder.split("-")[0];
                String file = f.getFileName().toString();
                String content = file.endsWith(".xml") ? Files.readString(f) : "";
                if (type.equals("values")) {
                    // Comments are stripped first so commented-out tags do not count as
                    // definitions.
                    Matcher m = VALUE_TAG.matcher(content.replaceAll("(?s)<!--.*?-->", ""));
                    while (m.find()) {
                        String tag = m.group(1), name = m.group(3);
                        String t = tag;
                        // An item counts only with a type attribute; style items have none and are
                        // skipped.
                        if (tag.equals("item")) {
                            Matcher tm = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(2) + m.group(4));
                            if (!tm.find()) continue;
                            t = tm.group(1);
                        } else if (tag.endsWith("-array")) t = "array";
                        else if (tag.equals("declare-styleable")) continue;
                        // android: attrs belong to the framework, and styleables are skipped, so
                        // neither gets an app id.
                        if (t.equals("attr") && name.startsWith("android:")) continue;
                        defined.computeIfAbsent(t, k -> new TreeMap<>()).put(name.replace('.', '_'), name);
                    }
                } else {
                    // The name ends at the first dot, so "icon.9.png" gives icon.
                    String rn = file.replaceAll("\\..*$", "");
                    defined.computeIfAbsent(type, k -> new TreeMap<>()).put(rn, rn);
                }
                if (type.equals("values")) {
                    // an attr's enum and flag values are ids too
                    Matcher e = ENUM_VALUE.matcher(content);
                    while (e.find()) defined.computeIfAbsent("id", k -> new TreeMap<>()).put(e.group(1), e.group(1));
                }
                // @+id declarations are taken from every file, values files included.
                Matcher id = NEW_ID.matcher(content);
                while (id.find()) defined.computeIfAbsent("id", k -> new TreeMap<>()).put(id.group(1), id.group(1));
            }
        }
    }

    /**
     * Returns the first package declaration, or an empty string when there is none.
     */
    static String packageOf(Path rJava) throws IOException {
        Matcher m = Pattern.compile("package ([\\w.]+);").matcher(Files.readString(rJava));
        return m.find() ? m.group(1) : "";
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent folders, so each folder is empty
            // when it is deleted; a missing path does nothing.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
