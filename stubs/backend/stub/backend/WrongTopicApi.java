/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The wrong-question books. Their topics are made by teachers or another service, so they come
 * from the seed file stubs/backend/seed/topics.json (read relative to the project root); each
 * book's PDF is generated for the asking user and served for download.
 */
class WrongTopicApi {

    static final String SEED = "stubs/backend/seed/topics.json";

    static void register(BackendServer server) {
        server.on("/admin/apply/getUserWrongTopic", true, call -> {
            JsonArray books;
            try {
                books = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (IOException e) {
                throw new BackendServer.ApiException(500, "错题数据不可用");
            }
            for (JsonElement element : books) {
                JsonObject book = element.getAsJsonObject();
                String path = "/files/wrong/" + call.user.id + "/" + book.get("id").getAsString() + ".pdf";
                server.files.put(path, new BackendServer.Part(path, pdf(book)));
                book.addProperty("pdfPath", server.url() + path);
                book.addProperty("createDate", java.time.LocalDate.now().toString());
            }
            return books;
        });
    }

    /** A one-page PDF listing the book's topics. */
    private static byte[] pdf(JsonObject book) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 800 Td (" + book.get("id").getAsString() + ") Tj");
        for (JsonElement topic : book.getAsJsonArray("topicList")) {
            text.append(" 0 -20 Td (").append(topic.getAsJsonObject().get("id").getAsString()).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
