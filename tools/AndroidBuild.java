/*
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources (java tools/AndroidBuild.java
 * <basedir> <framework-res.apk>). It does what the Android Gradle plugin would do, with Debian's aapt:
 *  1. unpacks each library AAR (copied to target/aars by maven-dependency-plugin) onto the class path: classes.jar and
 *     libs/*.jar into target/classes, or into target/test-classes for androidx.test AARs;
 *  2. copies each AAR's resources into target/android/aar-res, rewritten where Android 10's aapt refuses them;
 *  3. merges the library manifests into src/main/AndroidManifest.xml;
 *  4. runs aapt: R.java for the app's packages, a resource APK and R.txt; then small R classes for each library;
 *  5. copies src/main/java into target/main-src, less the files that out-of-build.txt lists;
 *  6. writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Holds the build's state in static fields: main sets base, target and android before any step
 * runs, and mergeManifest sets appPackage, which libraryRClasses reads afterwards, so the steps
 * must keep the order main gives them.
 */
public class AndroidBuild {
    static Path base, target, android;
    static String frameworkRes;
    /** Packages the app's code imports R from: aapt writes the full R for each. */
    static final List<String> APP_R_PACKAGES = List.of("com.ml.Buzz04", "io.kit.uimessages", "io.brasarel.chat_ui",
            "io.brasarel.messaging.ui", "io.brasarel.components", "io.brasarel.editor.ui", "io.brasarel.picker.ui",
            "io.brasarel.abuse_reports.ui", "io.brasarel.details", "io.brasarel.video_player");

    /**
     * Expects args[0], the project directory, and args[1], the path of the framework resource APK.
     * Two stamp files under target/android decide which steps rerun; sources and the test config
     * are handled on every run.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        frameworkRes = args[1];
        target = base.resolve("target");
        android = target.resolve("android");
        Files.createDirectories(android);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // The stamp lists each AAR as name and byte size, one per line, then the newest value of
        // the tools folder. Adding, removing or resizing an AAR, or editing a tool, changes it and
        // forces a fresh unpack.
        String aarStamp = aars.stream().map(p -> p.getFileName() + ":" + p.toFile().length()).collect(Collectors.joining("\n"))
                + "\n" + newest(base.resolve("tools"));
        Path aarStampFile = android.resolve("aars.stamp");
        // The unpack also reruns when target/classes/androidx is gone even though the stamp
        // survived, since the stamp alone can't show that the unpacked classes were deleted.
        boolean aarsChanged = !Files.exists(aarStampFile) || !Files.readString(aarStampFile).equals(aarStamp)
                || !Files.exists(target.resolve("classes/androidx"));
        if (aarsChanged) {
            unpackAars(aars);
            Files.writeString(aarStampFile, aarStamp);
        }
        // Built on top of aarStamp, so any change that reruns the unpack also reruns the resource
        // steps.
        String resStamp = aarStamp + "\n" + newest(base.resolve("src/main/res")) + "\n"
                + newest(base.resolve("src/main/AndroidManifest.xml"));
        Path resStampFile = android.resolve("res.stamp");
        // The three steps share files: mergeManifest writes the manifest and sets appPackage,
        // runAapt reads that manifest and writes R.txt, and libraryRClasses reads R.txt. The stamp
        // is written only after all three succeed, so a failed run repeats them next time.
        if (aarsChanged || !Files.exists(resStampFile) || !Files.readString(resStampFile).equals(resStamp)) {
            mergeManifest();
            runAapt();
            libraryRClasses();
            Files.writeString(resStampFile, resStamp);
        }
        copySources();
        writeTestConfig();
    }

    /**
     * Gives the largest modification time in the tree plus its number of entries, so that deleting
     * a file that was not the newest still changes the value. For example, entries whose newest
     * time is 1000 give 1003 for three entries and 1002 once one is deleted. A missing path gives
     * 0.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            List<Path> all = s.collect(Collectors.toList());
            return all.stream().mapToLong(f -> f.toFile().lastModified()).max().orElse(0) + all.size();
        }
    }

    // ---------------------------------------------------------------- 1, 2: AARs

    static void unpackAars(List<Path> aars) throws Exception {
        // aar-res is rebuilt from scratch, so resources and manifests of AARs that are no longer
        // listed drop out.
        deleteTree(android.resolve("aar-res"));
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // For androidx.test AARs only the jars are taken, into test-classes; their resources,
            // R.txt and manifest are skipped by the !test check below.
            boolean test = name.startsWith("androidx.test");
            Path classes = target.resolve(test ? "test-classes" : "classes");
            Path dir = android.resolve("aar-res").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes);
                    } else if (!test && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Only AARs that ship a res folder get rewritten.
            if (Files.isDirectory(dir.resolve("res"))) filterResources(dir.resolve("res"));
        }
    }

    static void unpackJar(InputStream jar, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so this skips directories and skips META-INF entries,
            // except those under META-INF/services/ and those ending in .kotlin_module, which stay
            // on the class path.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                    && !n.endsWith(".kotlin_module")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            // Copying from the ZipInputStream reads only the current entry. A class that appears
            // in several jars is overwritten, so the last AAR in sorted order wins.
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static Set<String> frameworkAttrs;

    /**
     * Runs aapt dump once on the framework APK and caches every attribute name found in lines of
     * the form android:attr/NAME:. Android attributes outside this set are stripped from resources
     * and the manifest.
     */
    static Set<String> frameworkAttrs() throws Exception {
        if (frameworkAttrs == null) {
            frameworkAttrs = new HashSet<>();
            Pattern p = Pattern.compile("android:attr/(\\w+):");
            for (String line : run(List.of("aapt", "dump", "resources", frameworkRes)).split("\n")) {
                Matcher m = p.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        return frameworkAttrs;
    }

    /**
     * A three-letter qualifier that is not a language, so the language rule below must not drop
     * it.
     */
    static final Set<String> NOT_LANGUAGES = Set.of("car");

    /** Rewrites one library's res folder into what Android 10's aapt accepts (see BUILD-NOTES). */
    static void filterResources(Path res) throws Exception {
        Map<String, String> macros = new HashMap<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.sorted().collect(Collectors.toList());
        }
        for (Path dir : dirs) {
            String[] q = dir.getFileName().toString().split("-");
            boolean drop = false;
            // Starts at 1 because the first segment is the resource type. A folder is dropped for
            // an API level above 29 (values-v31 goes, values-v21 stays), for a two- or
            // three-letter lowercase segment taken as a language (values-de, values-fil;
            // values-car stays), or for a b+ language tag.
            for (int i = 1; i < q.length; i++) {
                if (q[i].matches("v\\d+") && Integer.parseInt(q[i].substring(1)) > 29) drop = true;
                if (q[i].matches("[a-z]{2}") || q[i].matches("[a-z]{3}") && !NOT_LANGUAGES.contains(q[i])
                        || q[i].startsWith("b+")) drop = true;
            }
            if (drop) deleteTree(dir);
        }
        // In this first pass every macro of the library is collected and its definition is cut
        // from the file. Substitution waits for the second pass, so a macro defined in one file
        // can be used in another.
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String t = Files.readString(f);
            Matcher m = macro.matcher(t);
            boolean found = false;
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
                found = true;
            }
            if (found) Files.writeString(f, m.replaceAll(""));
        }
        Set<String> known = frameworkAttrs();
        Pattern androidAttr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
        Pattern androidItem = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>\\s*");
        Pattern androidDecl = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:(\\w+)\"\\s*(?:format=\"[^\"]*\")?\\s*/>\\s*");
        Pattern dimenPct = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
        Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        Pattern aaptAttr = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>(.*?)</aapt:attr>", Pattern.DOTALL);
        for (Path f : files) {
            if (!Files.exists(f)) continue;
            String t = Files.readString(f), o = t;
            for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey(), e.getValue());
            // Android attributes unknown to the framework are removed together with their leading
            // whitespace. Known ones are kept as they are.
            t = replaceAll(androidAttr, t, m -> known.contains(m.group(1)) ? m.group() : "");
            t = replaceAll(androidItem, t, m -> known.contains(m.group(1)) ? m.group() : "");
            // A redeclared framework attribute is reduced to a bare <attr name="android:x"/>,
            // dropping its format. A redeclared unknown one is removed.
            t = replaceAll(androidDecl, t, m -> known.contains(m.group(1)) ? "<attr name=\"android:" + m.group(1) + "\"/>" : "");
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Percent dimens become fraction items; for example <dimen name="w">50%</dimen>
                // turns into <item type="dimen" name="w" format="fraction">50%</item>.
                t = replaceAll(dimenPct, t, m -> "<item type=\"dimen\" name=\"" + m.group(1) + "\" format=\"fraction\">" + m.group(2) + "</item>");
                t = replaceAll(idTag, t, m -> "<item type=\"id\" name=\"" + m.group(1) + "\"/>");
            } else {
                // In layouts and other non-values files, a reference with @id/ becomes @+id/, so
                // aapt defines the id even when no values file declares it.
                t = t.replace("\"@id/", "\"@+id/");
                int[] n = {0};
                String stem = f.getFileName().toString().replaceAll("\\.xml$", "");
                String type = f.getParent().getFileName().toString().split("-")[0];
                // Each pass cuts out one inline <aapt:attr> block, so the matcher is rebuilt on
                // the changed text and the loop ends once none are left.
                while (aaptAttr.matcher(t).find()) {
                    Matcher m = aaptAttr.matcher(t);
                    m.find();
                    // For drawable/ic.xml the first block becomes the sibling file ic_aapt_0.xml,
                    // and the holding element gets an attribute pointing to @drawable/ic_aapt_0.
                    // The type is the folder's first segment, so drawable-v24 still gives
                    // drawable.
                    String name = stem + "_aapt_" + (n[0]++);
                    String inner = m.group(2).trim();
                    // The extracted element is now the root of its own file, so it gets the
                    // android namespace declaration it used to inherit.
                    inner = inner.replaceFirst("<(\\w[\\w-]*)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\"");
                    Files.writeString(f.resolveSibling(name + ".xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + inner + "\n");
                    // the attribute goes on the element that held <aapt:attr>
                    String before = t.substring(0, m.start()), after = t.substring(m.end());
                    // The last '>' before the block is taken as the end of the holding element's
                    // start tag, and the new attribute is inserted just before it.
                    int open = before.lastIndexOf('>');
                    before = before.substring(0, open) + " " + m.group(1) + "=\"@" + type + "/" + name + "\"" + before.substring(open);
                    t = before + after;
                }
            }
            // Writes only files that changed, which leaves untouched files with their old
            // modification times.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    interface Rep { String apply(Matcher m); }

    static String replaceAll(Pattern p, String t, Rep r) {
        Matcher m = p.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- 3: manifest

    static String appPackage;

    static void mergeManifest() throws Exception {
        String app = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        // The app manifest must carry package=; without it, group(1) throws and the build stops.
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(app);
        pm.find();
        appPackage = pm.group(1);
        Set<String> known = frameworkAttrs();
        StringBuilder extra = new StringBuilder();
        Map<String, List<String>> startup = new LinkedHashMap<>();
        // Matches a component that is either self-closing or ends at the closing tag of the same
        // name, through the back-reference.
        Pattern component = Pattern.compile("<(provider|service|receiver|activity|meta-data)\\b[^>]*?(/>|>.*?</\\1>)", Pattern.DOTALL);
        Pattern name = Pattern.compile("android:name=\"([^\"]+)\"");
        Set<String> seen = new HashSet<>();
        Matcher own = name.matcher(app);
        while (own.find()) seen.add(own.group(1));
        for (Path m : listAarDirs()) {
            Path mf = m.resolve("AndroidManifest.xml");
            if (!Files.exists(mf)) continue;
            String t = Files.readString(mf);
            int a = t.indexOf("<application"), b = t.indexOf("</application>");
            if (a < 0 || b < 0) continue;
            String body = t.substring(t.indexOf('>', a) + 1, b);
            Matcher c = component.matcher(body);
            while (c.find()) {
                String part = c.group();
                Matcher n = name.matcher(part);
                if (!n.find()) continue;
                String cls = n.group(1);
                // The InitializationProvider entries of all libraries are not copied. Their
                // meta-data tags are gathered under one key, so at most one merged provider is
                // written below.
                if (cls.equals("androidx.startup.InitializationProvider")) {
                    Matcher meta = Pattern.compile("<meta-data\\b.*?/>", Pattern.DOTALL).matcher(part);
                    while (meta.find()) startup.computeIfAbsent(cls, k -> new ArrayList<>()).add(meta.group());
                } else if (seen.add(cls)) {
                    extra.append("\n        ").append(part);
                }
            }
        }
        for (List<String> metas : startup.values()) {
            extra.append("\n        <provider android:name=\"androidx.startup.InitializationProvider\""
                    + " android:authorities=\"${applicationId}.androidx-startup\" android:exported=\"false\">");
            // A LinkedHashSet drops meta-data tags that several libraries repeat word for word,
            // while keeping the order they were first seen in.
            for (String meta : new LinkedHashSet<>(metas)) extra.append("\n            ").append(meta);
            extra.append("\n        </provider>");
        }
        // Library parts are added just before </application>. ${applicationId} is then replaced
        // everywhere, so the provider's authority becomes the app package followed by
        // .androidx-startup.
        String merged = app.replace("</application>", extra + "\n    </application>")
                .replace("${applicationId}", appPackage);
        // tools: attributes are removed, and then android: attributes unknown to the framework,
        // the same filter the resources go through.
        merged = merged.replaceAll("\\s+tools:\\w+=\"[^\"]*\"", "");
        merged = replaceAll(Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), merged,
                m -> known.contains(m.group(1)) ? m.group() : "");
        Files.writeString(android.resolve("AndroidManifest.xml"), merged);
    }

    /**
     * Gives the AAR folders in sorted order, or an empty list when aar-res is missing. The
     * manifest merge, aapt's -S order and the R classes all follow this order.
     */
    static List<Path> listAarDirs() throws IOException {
        Path d = android.resolve("aar-res");
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    // ---------------------------------------------------------------- 4: aapt, R classes

    static void runAapt() throws Exception {
        Path gen = target.resolve("generated-sources/r");
        // Clearing the folder removes R classes of packages that are no longer produced.
        deleteTree(gen);
        Files.createDirectories(gen);
        // Created so that the assets folder named in the test config exists even when the app has
        // no assets.
        Files.createDirectories(android.resolve("assets"));
        // -m writes R.java under package folders in -J, --auto-add-overlay lets later resource
        // folders add new resources, --output-text-symbols puts R.txt into target/android, and
        // --extra-packages writes the same full R for each listed package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", android.resolve("AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "--output-text-symbols", android.toString(),
                "-F", android.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", APP_R_PACKAGES)));
        // aapt takes the first match among -S folders from left to right, so the app's own
        // resources, listed first, take precedence over those of the libraries.
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path d : listAarDirs()) {
            if (Files.isDirectory(d.resolve("res"))) cmd.addAll(List.of("-S", d.resolve("res").toString()));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        run(cmd);
    }

    static void libraryRClasses() throws Exception {
        Map<String, String> values = new HashMap<>();
        // Splitting into at most four parts keeps an array value whole. For example, "int string
        // app_name 0x7f0f001b" maps the key "string app_name" to "int 0x7f0f001b", and an int[]
        // line keeps its whole "{ ... }" value.
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        Path gen = target.resolve("generated-sources/r");
        // Packages that aapt already gave a full R are skipped, and done.add also skips a library
        // whose package an earlier library already used.
        Set<String> done = new HashSet<>(APP_R_PACKAGES);
        done.add(appPackage);
        for (Path d : listAarDirs()) {
            Path rtxt = d.resolve("R.txt"), mf = d.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(mf) || Files.size(rtxt) == 0) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
            if (!pm.find() || !done.add(pm.group(1))) continue;
            String pkg = pm.group(1);
            List<String[]> lines = new ArrayList<>();
            Set<String> styleables = new HashSet<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                lines.add(p);
                if (p[0].equals("int[]")) styleables.add(p[2]);
            }
            // An index into a styleable whose attribute aapt dropped (an android: attribute newer than API 29) points
            // past the end of the array, at a slot appended with attribute id 0, which never has a value.
            Map<String, Integer> appended = new HashMap<>();
            Map<String, String> indexes = new HashMap<>();
            // Handles styleable indexes that the merged R.txt lacks. The owner is the longest
            // array name that prefixes the index name followed by '_'. For example, with Foo and
            // Foo_Bar declared, Foo_Bar_x belongs to Foo_Bar. If the merged array has 3 ids, the
            // first two missing indexes get 3 and 4, and appended counts 2.
            for (String[] p : lines) {
                if (!p[1].equals("styleable") || p[0].equals("int[]") || values.containsKey("styleable " + p[2])) continue;
                String owner = styleables.stream().filter(n -> p[2].startsWith(n + "_"))
                        .max(Comparator.comparingInt(String::length)).orElse(null);
                String array = owner == null ? null : values.get("styleable " + owner);
                if (array == null) continue;
                // An empty array, written "{ }", has no 0x and so counts as length 0.
                int length = array.contains("0x") ? array.split(",").length : 0;
                indexes.put(p[2], String.valueOf(length + appended.merge(owner, 1, Integer::sum) - 1));
            }
            // A TreeMap writes the nested classes in sorted type order. Within each class, fields
            // follow the library's R.txt.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String[] p : lines) {
                String v = values.get(p[1] + " " + p[2]);
                String javaType = p[0], value;
                if (v != null) {
                    // The value is the part after the Java type, such as "{ 0x1, 0x2, 0x3 }". With
                    // two slots appended it becomes "{ 0x1, 0x2, 0x3, 0, 0 }", and an empty array
                    // becomes "{ 0, 0 }".
                    value = v.substring(v.indexOf(' ') + 1);
                    if (appended.containsKey(p[2])) {
                        String zeros = String.join(", ", Collections.nCopies(appended.get(p[2]), "0"));
                        value = value.contains("0x") ? value.replace(" }", ", " + zeros + " }") : "{ " + zeros + " }";
                    }
                } else if (indexes.containsKey(p[2])) {
                    value = indexes.get(p[2]);
                } else {
                    // Lines that are neither in the merged R.txt nor given an index are left out
                    // of this library's R.
                    continue;
                }
                types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static final ").append(javaType)
                        .append(' ').append(p[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
                src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            }
            src.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
        }
    }

    // ---------------------------------------------------------------- 5, 6: sources, Robolectric

    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("main-src");
        Set<String> excluded = new HashSet<>();
        // out-of-build.txt must exist. Text after # is ignored, blank lines are skipped, and each
        // entry is a path relative to src/main/java using '/'.
        for (String line : Files.readAllLines(base.resolve("out-of-build.txt"))) {
            String path = line.replaceAll("#.*", "").trim();
            if (!path.isEmpty()) excluded.add(path);
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path o = out.resolve(rel);
                wanted.add(o);
                // COPY_ATTRIBUTES carries the source's modification time onto the copy, so equal
                // times mean the file is unchanged and is not copied again.
                if (Files.exists(o) && Files.getLastModifiedTime(o).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(o.getParent());
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Deletes copies whose source is gone or newly excluded; empty directories are left in
        // place.
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(f)) Files.delete(f);
                }
            }
        }
    }

    static void writeTestConfig() throws IOException {
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The paths are absolute because base was made absolute in main. The custom package is a
        // fixed name, not appPackage.
        Files.writeString(cfg, "android_merged_manifest=" + android.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + android.resolve("assets") + "\n"
                + "android_custom_package=io.brasarel.app\n");
    }

    // ---------------------------------------------------------------- helpers

    static String run(List<String> cmd) throws Exception {
        // Merging stderr into stdout and reading all output before waitFor keeps the tool from
        // blocking on a full pipe. On a nonzero exit the output is printed, and the command in the
        // exception is cut to 200 characters.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            String line = String.join(" ", cmd);
            throw new IllegalStateException("failed: " + line.substring(0, Math.min(200, line.length())));
        }
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents, since a non-empty directory
            // can't be deleted. A missing path is left alone.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
