/*
 * Writes a PDF report to external storage with iText as one four-column table of serial number,
 * date, name and price. createPDF opens the document and adds a bold header row. For each
 * exp_date_model it writes the first trip with the group date, then each later trip with its date
 * blanked when it repeats, and finally adds a footer cell with only a top border. The helper
 * methods each build one cell. Errors are printed, and the document and writer are closed in
 * finally.
 */
package com.norrivio.cabsdriver.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.norrivio.cabsdriver.model.exp_date_model;

import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Pdfcreate {
	private Context context;

	public Pdfcreate(Context context) {
		this.context = context;
	}

	public void createPDF(String mFileName, ArrayList<exp_date_model> expModel) {
		Document doc = new Document();
		PdfWriter docWriter = null;
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			Font smallBoldFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
					Font.BOLD, BaseColor.BLACK);
			Font normalFont = new Font(Font.FontFamily.TIMES_ROMAN, 12);

			// The file is written under the caller's name at the root of external storage.
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + mFileName;

			// Binds the writer to the document and the file. A path that cannot be opened throws
			// here and lands in the generic catch below.
			docWriter = PdfWriter.getInstance(doc, new FileOutputStream(path));

			doc.addAuthor("sampleAuthor");
			doc.addCreationDate();
			doc.addProducer();
			doc.addCreator("report-creator.example");
			doc.addTitle("Report with Column Headings");
			// Set before doc.open(), so the first page already uses letter size.
			doc.setPageSize(PageSize.LETTER);

			doc.open();
			Paragraph preface = new Paragraph("");
			// Relative widths 2:3:4.5:2 add up to 11.5, so with 100% width the name column gets
			// 4.5/11.5, about 39% of the page width.
			PdfPTable table = new PdfPTable(new float[] { 2, 3, 4.5f, 2 });
			table.setWidthPercentage(100);

			BorderedCell(table, " Sr. No", Element.ALIGN_MIDDLE, 1, smallBoldFont);
			BorderedCell(table, " Date", Element.ALIGN_MIDDLE, 1, smallBoldFont);
			BorderedCell(table, " Name", Element.ALIGN_MIDDLE, 1, smallBoldFont);
			BorderedCell(table, " Price", Element.ALIGN_MIDDLE, 1, smallBoldFont);

			// The first row, the four header cells, repeats at the top of every page the table
			// spills onto.
			table.setHeaderRows(1);
			// A blank cell under the header; insertCell gives it a 10pt minimum height so it does
			// not collapse.
			insertCell(table, "", Element.ALIGN_LEFT, 5, smallBoldFont);
			// Shows a short toast with the number of date groups before the rows are built.
			Toast.makeText(context, "B-" + expModel.size() + "-",
					Toast.LENGTH_SHORT).show();
			for (int x = 0; x < expModel.size(); x++) {
				Toast.makeText(
						context,
						"A-" + expModel.size() + "-"
								+ expModel.get(x).getDate(), Toast.LENGTH_SHORT)
						.show();
				// lastDate holds the last date printed. A trip with the same date gets a blank date
				// cell, so each date shows once per run.
				String lastDate = expModel.get(x).getDate();
				// The first row of each group is always numbered 1 and later rows get y + 1, so
				// numbering restarts per group; a group of three trips prints 1, 2, 3.
				insertCell(table, "" + 1, Element.ALIGN_LEFT, 1, normalFont);
				insertCell(table, expModel.get(x).getDate(), Element.ALIGN_LEFT, 1,
						normalFont);
				// Needs at least one trip per group. An empty list throws
				// IndexOutOfBoundsException, which the generic catch prints, and the table is then
				// never added to the document.
				insertCell(table, expModel.get(x).getArrayList().get(0).getTripName(), Element.ALIGN_LEFT, 1, normalFont);
				insertCell(table, "" + expModel.get(x).getArrayList().get(0).getTripAmount(), Element.ALIGN_LEFT, 1, normalFont);
				// For example, a group dated D1 whose trips are dated D1, D1 and D2 prints date
				// cells D1 (the group date), blank, then D2.
				for (int y = 1; y < expModel.get(x).getArrayList().size(); y++) {
					insertCell(table, "" + (y + 1), Element.ALIGN_LEFT, 1,
							normalFont);
					if (lastDate.equals(expModel.get(x).getArrayList().get(y)
							.getTripDate()))
						insertCell(table, "", Element.ALIGN_LEFT, 1, normalFont);
					else {
						insertCell(table, expModel.get(x).getArrayList().get(y)
								.getTripDate(), Element.ALIGN_LEFT, 1, normalFont);
						lastDate = expModel.get(x).getArrayList().get(y).getTripDate();
					}

					insertCell(table, expModel.get(x).getArrayList().get(y).getTripName(), Element.ALIGN_LEFT, 1,
							normalFont);

					insertCell(table, "" + expModel.get(x).getArrayList().get(y).getTripAmount(), Element.ALIGN_LEFT, 1,
							normalFont);
				}
			}
			// Spans all four columns and closes the table with a top border line.
			EmptyCell(table, "", Element.ALIGN_LEFT, 4, normalFont);

			// Nothing reaches the document until these two adds, so an exception inside the loop
			// leaves the whole table out.
			preface.add(table);
			doc.add(preface);
			Toast.makeText(context, "PDF generated", Toast.LENGTH_SHORT).show();
		} catch (DocumentException de) {
			de.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the document writes out the finished PDF. The writer is closed after it and
			// is null only if getInstance never completed.
			if (doc != null)
				doc.close();
			if (docWriter != null)
				docWriter.close();
		}
	}

	/**
	 * Adds a borderless cell from a ready-made Phrase, so the caller chooses the text and font.
	 * The fontHeader argument is not read.
	 */
	private void insertCellHindi(PdfPTable table, Phrase con, int align,
			int colspan, Font fontHeader) {
		PdfPCell cell = new PdfPCell(con);
		cell.setHorizontalAlignment(align);
		cell.setColspan(colspan);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
	}

	private void insertCell(PdfPTable table, String text, int align,
			int colspan, Font font) {

		// The text is trimmed before use, and a null text throws here.
		PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
		cell.setHorizontalAlignment(align);
		cell.setColspan(colspan);
		// Blank cells get a 10pt minimum height so an empty row still takes up space.
		if (text.trim().equalsIgnoreCase("")) {
			cell.setMinimumHeight(10f);
		}
		table.addCell(cell);

	}

	private void EmptyCell(PdfPTable table, String text, int align,
			int colspan, Font font) {

		PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
		cell.setHorizontalAlignment(align);
		cell.setColspan(colspan);
		if (text.trim().equalsIgnoreCase("")) {
			cell.setMinimumHeight(10f);
		}
		cell.setBorder(Rectangle.NO_BORDER);
		// This call replaces the NO_BORDER set just before, so only the top edge is drawn.
		cell.setBorder(Rectangle.TOP);
		table.addCell(cell);
	}
	
	/**
	 * Builds a cell the same way as insertCell, keeping the table's default border, and is used
	 * for the header row.
	 */
	private void BorderedCell(PdfPTable table, String text, int align,
			int colspan, Font font) {

		PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
		cell.setHorizontalAlignment(align);
		cell.setColspan(colspan);
		if (text.trim().equalsIgnoreCase("")) {
			cell.setMinimumHeight(10f);
		}
		table.addCell(cell);

	}
}
