// Stand-in for the app server's document service: the HTML table of a table recognition, and a work exported as .txt, .docx, .pdf or .xlsx.
package appserver;

import com.alibaba.fastjson.JSONObject;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Export {
    /** A TrueType collection with CJK and Latin glyphs (Debian package fonts-wqy-microhei). */
    static final String FONT = System.getProperty("appserver.font", "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc");
    static final Pattern ROW = Pattern.compile("(?s)<tr>(.*?)</tr>"), CELL = Pattern.compile("(?s)<td>(.*?)</td>");

    /** The lines read, one table row each; cells are split at runs of two or more blanks. */
    static String table(String text) {
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><table border=\"1\" cellspacing=\"0\">");
        for (String line : text.split("\n")) {
            if (line.isBlank()) continue;
            h.append("<tr>");
            for (String cell : line.strip().split("\\s{2,}|\t")) h.append("<td>").append(cell.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</td>");
            h.append("</tr>");
        }
        return h.append("</table></body></html>").toString();
    }

    static File write(JSONObject work, String exportType, File dir) throws Exception {
        String ext = switch (Objects.toString(exportType, "")) {
            case "1" -> "txt";
            case "2" -> "docx";
            case "3" -> "pdf";
            case "4" -> "xlsx";
            default -> throw new AppServer.Fail("不支持的导出格式");
        };
        String title = Objects.toString(work.getString("name"), ""), result = Objects.toString(work.getString("result"), "");
        boolean isTable = result.contains("<html>");
        List<List<String>> rows = new ArrayList<>();
        if (isTable) {
            for (Matcher tr = ROW.matcher(result); tr.find(); ) {
                List<String> row = new ArrayList<>();
                for (Matcher td = CELL.matcher(tr.group(1)); td.find(); ) row.add(td.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
                rows.add(row);
            }
        } else for (String line : result.split("\n")) rows.add(List.of(line));
        if (work.getString("translate") != null) {
            rows.add(List.of(""));
            for (String line : work.getString("translate").split("\n")) rows.add(List.of(line));
        }
        File f = new File(dir, "work" + work.getString("id") + "-" + System.currentTimeMillis() + "." + ext);
        if (ext.equals("txt")) {
            StringBuilder b = new StringBuilder(title).append("\n\n");
            for (List<String> row : rows) b.append(String.join("\t", row)).append("\n");
            Files.writeString(f.toPath(), b);
        } else if (ext.equals("pdf")) {
            pdf(title, rows, f);
        } else try (OutputStream out = new FileOutputStream(f)) {
            if (ext.equals("docx")) {
                XWPFDocument doc = new XWPFDocument();
                XWPFRun run = doc.createParagraph().createRun();
                run.setBold(true);
                run.setText(title);
                if (isTable && !rows.isEmpty()) {
                    XWPFTable t = doc.createTable(rows.size(), rows.stream().mapToInt(List::size).max().getAsInt());
                    for (int i = 0; i < rows.size(); i++)
                        for (int j = 0; j < rows.get(i).size(); j++) t.getRow(i).getCell(j).setText(rows.get(i).get(j));
                } else for (List<String> row : rows) doc.createParagraph().createRun().setText(String.join("\t", row));
                doc.write(out);
                doc.close();
            } else {
                XSSFWorkbook book = new XSSFWorkbook();
                XSSFSheet sheet = book.createSheet();
                sheet.createRow(0).createCell(0).setCellValue(title);
                for (int i = 0; i < rows.size(); i++) {
                    XSSFRow row = sheet.createRow(i + 1);
                    for (int j = 0; j < rows.get(i).size(); j++) row.createCell(j).setCellValue(rows.get(i).get(j));
                }
                book.write(out);
                book.close();
            }
        }
        return f;
    }

    static void pdf(String title, List<List<String>> rows, File f) throws IOException {
        try (PDDocument doc = new PDDocument(); TrueTypeCollection fonts = new TrueTypeCollection(new File(FONT))) {
            PDFont font = PDType0Font.load(doc, fonts.getFontByName("WenQuanYiMicroHei"), true);
            List<String> lines = new ArrayList<>(List.of(title, ""));
            for (List<String> row : rows) lines.add(String.join("    ", row));
            PDPageContentStream cs = null;
            float y = 0;
            for (String line : lines) {
                for (String part : wrap(font, line, PDRectangle.A4.getWidth() - 100)) {
                    if (cs == null || y < 60) {
                        if (cs != null) {
                            cs.endText();
                            cs.close();
                        }
                        PDPage page = new PDPage(PDRectangle.A4);
                        doc.addPage(page);
                        cs = new PDPageContentStream(doc, page);
                        cs.beginText();
                        cs.setFont(font, 12);
                        cs.newLineAtOffset(50, y = PDRectangle.A4.getHeight() - 60);
                    } else {
                        cs.newLineAtOffset(0, -18);
                        y -= 18;
                    }
                    cs.showText(part);
                }
            }
            cs.endText();
            cs.close();
            doc.save(f);
        }
    }

    /** The line cut to the page width; characters the font lacks become '?'. */
    static List<String> wrap(PDFont font, String line, float width) throws IOException {
        List<String> parts = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < line.length(); ) {
            String ch = Character.toString(line.codePointAt(i));
            i += ch.length();
            try {
                font.encode(ch);
            } catch (Exception e) {
                ch = "?";
            }
            if (cur.length() > 0 && font.getStringWidth(cur + ch) / 1000 * 12 > width) {
                parts.add(cur.toString());
                cur.setLength(0);
            }
            cur.append(ch);
        }
        parts.add(cur.toString());
        return parts;
    }
}
