/*
 * Swaps in the PDF MIME type and a PDFBox text reader, keeping the inherited flow of closing the
 * dialog, picking the file and filling the field.
 */
package com.dorrerio.textsummarizer.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.dorrerio.textsummarizer.activities.StandardActivity;
import com.dorrerio.textsummarizer.utils.ActivityResultHelper;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.IOException;
import java.io.InputStream;

/**
 * When checked, opens the system file picker for a PDF file and puts its text into the field.
 */
public class StandardPdfOptionListener extends StandardDocxOptionListener {

    public StandardPdfOptionListener(StandardActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    /**
     * Lets the AI screen's PDF listener point the flow at its own launcher and field.
     */
    StandardPdfOptionListener(ActivityResultHelper<Intent, ActivityResult> launcher, EditText field, Dialog dialog) {
        super(launcher, field, dialog);
    }

    @Override
    String type() {
        return "application/pdf";
    }

    @Override
    String read(InputStream in) throws IOException {
        // The whole stream is read into memory because the loader takes a byte array; the document
        // is closed once its text has been stripped.
        try (PDDocument document = Loader.loadPDF(in.readAllBytes())) {
            // A new stripper with default settings takes the text of all pages in order.
            return new PDFTextStripper().getText(document);
        }
    }
}
