/*
 * Turns an uncaught exception into a crash report. uncaughtException writes the stack trace, then
 * device and firmware fields from Build, into one string, starts CrashActivity with it under the
 * "error" extra and kills the process. The activity given to the constructor serves only as the
 * context for that start.
 */
package com.norrivio.cabsdriver.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.norrivio.cabsdriver.activity.CrashActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler
{
    private final Activity myContext;
    private final String LINE_SEPARATOR = "\n";

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    /**
     * Runs on the thread whose exception went uncaught. It does not return normally, because the
     * process is ended at the bottom.
     */
    public void uncaughtException(Thread thread, Throwable exception) {
    
    	StringWriter stackTrace = new StringWriter();
        // printStackTrace writes into the StringWriter, turning the full trace, including any
        // causes, into text.
        exception.printStackTrace(new PrintWriter(stackTrace));
        StringBuilder errorReport = new StringBuilder();
        String errorMessage=stackTrace.toString();
        errorReport.append("************ CAUSE OF ERROR ************\n\n");
        errorReport.append(errorMessage);

        errorReport.append(LINE_SEPARATOR);
        errorReport.append("************ DEVICE INFORMATION ***********\n");
        errorReport.append("Brand: ");
        errorReport.append(Build.BRAND);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Device: ");
        errorReport.append(Build.DEVICE);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Model: ");
        errorReport.append(Build.MODEL);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Id: ");
        errorReport.append(Build.ID);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Product: ");
        errorReport.append(Build.PRODUCT);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("\n************ FIRMWARE ************\n");
        errorReport.append("SDK: ");
        errorReport.append(Build.VERSION.SDK);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Release: ");
        errorReport.append(Build.VERSION.RELEASE);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Incremental: ");
        errorReport.append(Build.VERSION.INCREMENTAL);
        errorReport.append(LINE_SEPARATOR);
		
		// startActivity is called before killProcess below; once the process is gone, nothing
		// further in this method runs.
		Intent intent = new Intent (myContext, CrashActivity.class);
		intent.putExtra("error", errorReport.toString());
		myContext.startActivity(intent);
	

		// killProcess ends the current process, and System.exit(10) follows as a second exit path
		// with status 10.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);

    }
}
