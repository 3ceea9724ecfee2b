/*
 * Reads every .xml file in a layout directory, parses each one as a namespace-aware DOM, and
 * writes one Java source per layout into the databinding package under the output directory. main
 * drives the loop over the files, and generate builds each class. It gets the id-carrying elements
 * from collect, maps each tag to a class through viewType, and derives class and field names
 * through bindingName and fieldName. Files are handled in sorted order, and each output file is
 * rewritten on every run.
 */
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Writes the view-binding classes that Android's build would generate: for each res/layout/x_y.xml
 * a class com.fz.fzst.databinding.XYBinding with one public final field per view that has an
 * android:id (typed by the view's tag; an include with an id gives the included layout's binding),
 * getRoot(), inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean) and bind(View).
 * Run by Maven in generate-sources: java tools/ViewBindingGenerator.java <layout dir> <output dir>
 */
public class ViewBindingGenerator {

    private static final String PACKAGE = "com.fz.fzst.databinding";
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Tags that belong to android.view rather than android.widget; viewType checks this set before
     * falling back to android.widget.
     */
    private static final Set<String> VIEW_PACKAGE = Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");

    public static void main(String[] args) throws Exception {
        File layouts = new File(args[0]);
        File out = new File(args[1], PACKAGE.replace('.', '/'));
        out.mkdirs();
        // listFiles returns null when the path is not a readable directory; then no class is
        // written and no summary is printed, though the output directory has already been created.
        File[] files = layouts.listFiles((dir, name) -> name.endsWith(".xml"));
        if (files == null) {
            return;
        }
        // Sorting makes the write order and the printed run the same whatever order the file
        // system lists the files in.
        Arrays.sort(files);
        for (File layout : files) {
            // For example, activity_main.xml gives the name activity_main and the class
            // ActivityMainBinding.
            String name = layout.getName().replace(".xml", "");
            String cls = bindingName(name);
            Files.writeString(new File(out, cls + ".java").toPath(), generate(layout, name, cls), StandardCharsets.UTF_8);
        }
        System.out.println("view-binding: " + files.length + " binding classes -> " + out);
    }

    private static String generate(File layout, String name, String cls) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets getAttributeNS in collect match android:id by the Android
        // namespace URI.
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(layout).getDocumentElement();
        List<String[]> fields = new ArrayList<>();
        collect(root, fields);
        // A plain root tag such as LinearLayout becomes android.widget.LinearLayout, so getRoot
        // returns that type.
        String rootType = viewType(root.getTagName());

        StringBuilder src = new StringBuilder();
        src.append("// Generated from res/layout/").append(name).append(".xml by tools/ViewBindingGenerator.java\n");
        src.append("package ").append(PACKAGE).append(";\n\n");
        src.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        src.append("import androidx.viewbinding.ViewBinding;\nimport com.fz.fzst.R;\n\n");
        src.append("public final class ").append(cls).append(" implements ViewBinding {\n");
        src.append("  private final ").append(rootType).append(" rootView;\n");
        for (String[] field : fields) {
            src.append("  public final ").append(field[1]).append(' ').append(field[0]).append(";\n");
        }
        src.append("\n  private ").append(cls).append("(View rootView) {\n");
        src.append("    this.rootView = (").append(rootType).append(") rootView;\n");
        for (String[] field : fields) {
            src.append("    this.").append(field[0]).append(" = ");
            // Each field array is {field name, type, id}; an include field's type ends in Binding,
            // so its view is passed to the included layout's bind instead of being assigned
            // directly.
            if (field[1].endsWith("Binding")) {
                src.append(field[1]).append(".bind(rootView.findViewById(R.id.").append(field[2]).append("));\n");
            } else {
                src.append("rootView.findViewById(R.id.").append(field[2]).append(");\n");
            }
        }
        src.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        src.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n");
        src.append("    return inflate(inflater, null, false);\n  }\n\n");
        src.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n");
        // The layout is always inflated with attachToParent false and added to the parent by hand,
        // so bind receives the layout's own root and never the parent.
        src.append("    View root = inflater.inflate(R.layout.").append(name).append(", parent, false);\n");
        src.append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n");
        src.append("  public static ").append(cls).append(" bind(View rootView) {\n");
        src.append("    return new ").append(cls).append("(rootView);\n  }\n}\n");
        return src.toString();
    }

    /** Adds {field name, type, id} for the element and its children that carry an android:id. */
    private static void collect(Element element, List<String[]> fields) {
        String id = element.getAttributeNS(ANDROID, "id");
        String tag = element.getTagName();
        // Only ids written as @+id/ or @id/ count; a missing attribute reads as an empty string
        // and is skipped. For example, @+id/btn_ok gives the id btn_ok and the field btnOk.
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            String idName = id.substring(id.indexOf('/') + 1);
            String type;
            if (tag.equals("include")) {
                // The include's layout attribute has no namespace; @layout/item_head gives the
                // type ItemHeadBinding.
                String included = element.getAttribute("layout");
                type = bindingName(included.substring(included.indexOf('/') + 1));
            } else {
                type = viewType(tag);
            }
            fields.add(new String[]{fieldName(idName), type, idName});
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            // The walk is depth-first in document order, so fields appear in layout order; an
            // include's children are not walked, because its views belong to the included layout's
            // binding.
            if (child instanceof Element && !tag.equals("include")) {
                collect((Element) child, fields);
            }
        }
    }

    private static String viewType(String tag) {
        // A fully qualified custom view tag is used unchanged as the field type.
        if (tag.contains(".")) {
            return tag;
        }
        if (VIEW_PACKAGE.contains(tag)) {
            return "android.view." + tag;
        }
        if (tag.equals("WebView")) {
            return "android.webkit.WebView";
        }
        return "android.widget." + tag;
    }

    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        // Parts are capitalised and joined, and empty parts from doubled or leading underscores
        // are dropped, so item__head becomes ItemHeadBinding.
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }

    private static String fieldName(String id) {
        String camel = bindingName(id);
        // The id goes through bindingName, then the suffix is stripped and the first letter
        // lowered: btn_ok becomes BtnOkBinding, then BtnOk, then btnOk.
        camel = camel.substring(0, camel.length() - "Binding".length());
        return Character.toLowerCase(camel.charAt(0)) + camel.substring(1);
    }
}
