/*
 * Prepares Android library archives and the app's resources for building with an older aapt that
 * only knows API 29. The unpack mode empties its output folder, merges every class jar into one
 * classes folder and copies each archive's res, manifest and R.txt into a folder named after it,
 * then rewrites the XML so the old tool accepts it. The aapt mode then reads those folders: it
 * passes them to one aapt package call that writes R.java and a resource APK, and patches the
 * R.java files afterwards. So unpack has to run first.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** java tools/AarTool.java unpack <dir with *.aar> <out aars dir> <out classes dir>
 *  java tools/AarTool.java aapt <AndroidManifest.xml> <R.java out dir> <resource apk out> <aars dir> <extra pkgs a:b> <app res dir>... */
public class AarTool {
  /**
   * The first argument picks the mode, and any other word is refused with its text as the message.
   */
  public static void main(String[] a) throws Exception {
    if (a[0].equals("unpack")) unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
    else if (a[0].equals("aapt")) aapt(a);
    else throw new IllegalArgumentException(a[0]);
  }

  static void unpack(Path aarDir, Path out, Path classes) throws IOException {
    // Clearing the output drops folders of archives no longer present. The classes folder is not
    // cleared, so class files from earlier runs stay.
    deleteTree(out);
    Files.createDirectories(classes);
    List<Path> aars;
    // Sorting fixes the extraction order: if two jars hold the same class, the archive later by
    // name wins.
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = out.resolve(name);
      try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          boolean jar = n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"));
          if (jar) { extractJar(z, classes); continue; }
          if (!(n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) continue;
          // Example: res/color-v31/x.xml gives 31 and is skipped. res/layout/x.xml has no suffix,
          // gives 0 and is kept.
          if (n.startsWith("res/") && apiOf(n) > MAX_API) continue; // e.g. color-v31/: needs attrs API 29 lacks
          Path t = dir.resolve(n); Files.createDirectories(t.getParent());
          Files.write(t, z.readAllBytes());
        }
      }
      if (Files.isDirectory(dir.resolve("res"))) fixResDir(dir.resolve("res"));
    }
    System.out.println("AarTool: unpacked " + aars.size() + " AARs into " + out + " and " + classes);
  }

  static void extractJar(InputStream in, Path classes) throws IOException {
    // Closing this wrapper does nothing, so the nested jar stream can never close the archive
    // stream the caller keeps reading.
    ZipInputStream j = new ZipInputStream(new FilterInputStream(in) { @Override public void close() {} });
    for (ZipEntry e; (e = j.getNextEntry()) != null; ) {
      // META-INF is dropped, except Kotlin module files: without them kotlinc finds no top-level functions (core-ktx).
      if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
      Path t = classes.resolve(e.getName()); Files.createDirectories(t.getParent());
      Files.write(t, j.readAllBytes());
    }
  }

  static final int MAX_API = 29; // Debian's framework-res.apk is Android 10
  static final Pattern API = Pattern.compile("^res/[^/]*-v(\\d+)/");
  static int apiOf(String entry) { Matcher m = API.matcher(entry); return m.find() ? Integer.parseInt(m.group(1)) : 0; }
  /**
   * The trailing whitespace is part of the match, so removing a macro leaves no blank line behind.
   */
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

  static void fixResDir(Path res) throws IOException {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // Macros are gathered from every file of one res folder before any file is rewritten. A
    // repeated name keeps the value read last.
    Map<String, String> macros = new HashMap<>();            // aapt2 <macro> (material >= 1.8): collect, drop, inline
    Map<Path, String> text = new LinkedHashMap<>();
    for (Path x : xmls) {
      String s = Files.readString(x);
      Matcher m = MACRO.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      text.put(x, MACRO.matcher(s).replaceAll(""));
    }
    for (Map.Entry<Path, String> e : text.entrySet()) {
      String s = e.getValue();
      // Up to five passes let a macro whose value names another macro resolve; deeper chains stay
      // unresolved. Only text ending at a tag and whole quoted attribute values are replaced.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++)
        for (Map.Entry<String, String> m : macros.entrySet())
          s = s.replace("@macro/" + m.getKey() + "<", m.getValue() + "<").replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
      // The name is relative to res, so values-v21/values.xml takes the values branch.
      s = fixRes(res.relativize(e.getKey()).toString(), s);
      Files.writeString(e.getKey(), s);
    }
  }

  /** Rewrites what aapt2 wrote into AARs so that the old aapt (Debian, Android 10) accepts it. */
  static String fixRes(String name, String s) {
    if (name.startsWith("values")) {
      s = s.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
      s = s.replace("<attr name=\"android:lStar\"/>", "");
      // Example: <dimen name="w">50%</dimen> becomes a dimen item with format fraction holding
      // 50%.
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    } else {
      // Turning references into declarations creates ids that no values file declares.
      s = s.replace("\"@id/", "\"@+id/");
    }
    return s;
  }

  static void aapt(String[] a) throws Exception {
    Path manifest = Path.of(a[1]), rOut = Path.of(a[2]), apk = Path.of(a[3]), aars = Path.of(a[4]);
    String extra = a[5];
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-J", rOut.toString(), "-F", apk.toString()));
    // Arguments from the seventh on are app res folders; missing ones are skipped. At least seven
    // arguments are needed, since the assets lookup uses the first of them.
    for (int i = 6; i < a.length; i++) if (Files.isDirectory(Path.of(a[i]))) { cmd.add("-S"); cmd.add(a[i]); }
    // The app's assets (fonts read with Typeface.createFromAsset) sit beside its res folder.
    Path assets = Path.of(a[6]).resolveSibling("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Set<String> pkgs = new TreeSet<>();
    // The TreeSet removes duplicate packages and gives them a fixed order.
    if (!extra.isBlank()) pkgs.addAll(Arrays.asList(extra.split(":")));
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) { libs = s.sorted().collect(Collectors.toList()); }
    Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
    for (Path lib : libs) {
      if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
      Path rtxt = lib.resolve("R.txt");
      // Only libraries with a non-empty R.txt get an R class of their own.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        Matcher m = pkg.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
        if (m.find()) pkgs.add(m.group(1));
      }
    }
    cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs));
    Files.createDirectories(rOut); Files.createDirectories(apk.getParent());
    System.out.println("AarTool: " + String.join(" ", cmd));
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    // A non-zero exit stops before the R.java patch.
    if (rc != 0) throw new RuntimeException("aapt failed: " + rc);
    // core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar; API 29 has no android:lStar -> alias to app lStar
    Pattern f = Pattern.compile("(public static (?:final )?int ColorStateListItem_lStar\\s*=\\s*(\\d+);)");
    try (Stream<Path> s = Files.walk(rOut)) {
      for (Path r : s.filter(q -> q.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        String t = Files.readString(r);
        // Skipping files that already hold the alias keeps reruns from adding it twice.
        if (t.contains("ColorStateListItem_android_lStar")) continue;
        Matcher m = f.matcher(t);
        // Example: ColorStateListItem_lStar = 2; gains ColorStateListItem_android_lStar = 2; right
        // after it. Only the first match in each file is changed.
        if (m.find()) Files.writeString(r, m.replaceFirst("$1 public static final int ColorStateListItem_android_lStar = $2;"));
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their folders, which must be empty when removed.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
