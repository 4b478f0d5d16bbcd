/*
 * Replaces the process-wide uncaught exception handler so that a crash is logged and, when a fixed
 * companion package is installed, sent out as an implicit ACTION_VIEW intent carrying the stack
 * trace text, the mail address and the mail subject. registerNewErrorHandler installs a new
 * instance. The constructor records the handler that was the default before the first instance was
 * built. uncaughtException falls back to that saved handler only when no Application was given;
 * otherwise handling ends in exit(). The mail settings are static, so enableEmailReports affects
 * every instance.
 */
package com.tortarex.libs.logger;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;

public class ErrorHandler implements UncaughtExceptionHandler {
    private static final String LOG_TAG = "ErrorHandler";
    private final static String PASSED_ERROR_TEXT_ID = "Error Text";
    private final static String DEV_MAIL = "dev mail";
    private final static String TITLE_MAIL = "title mail";
    /**
     * Shared by all instances and set only while still null, so registering several handlers keeps
     * the handler that existed before the first ErrorHandler instead of chaining to an earlier
     * ErrorHandler.
     */
    private static UncaughtExceptionHandler defaultHandler = null;
    TextView myTextView;
    ScrollView scroView;
    Button sendButton;
    LinearLayout linear;
    LinearLayout linearInScro;
    private static String myDeveloperMailAdress = null;
    private static String myMailSubject = "Error in Example App";
    /**
     * MIME type set on the crash intent; only an activity whose intent filter declares this type
     * can receive it.
     */
    public final static String DEFINED_TYPE = "errors/unhandle_exception_catcher";

    private final Application mContext;

    public ErrorHandler(Application context) {
        mContext = context;
        // Runs before registerNewErrorHandler replaces the default, because the constructor
        // argument is evaluated first.
        if (defaultHandler == null)
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * The values are read only when a crash is handled, so calling this after registration still
     * takes effect.
     */
    public static void enableEmailReports(String developerAdress, String mailtitle) {
        myDeveloperMailAdress = developerAdress;
        myMailSubject = mailtitle;
    }

    /**
     * Kills this process by its own pid, with System.exit(1) as a second way to end it.
     */
    private void exit() {
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /**
     * When the companion package is missing, the process ends at once and nothing is started.
     * Otherwise a new thread starts the activity and then ends the process.
     */
    private void handleException(final String error) {
        Log4me.e(LOG_TAG, "isInstall()=" + isInstall());
        if (!isInstall()) {
            this.exit();
        } else {
            new Thread() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Needed because the intent is started from an Application context, which has
                    // no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(ErrorHandler.PASSED_ERROR_TEXT_ID, error);
                    intent.putExtra(ErrorHandler.DEV_MAIL, myDeveloperMailAdress);
                    intent.putExtra(ErrorHandler.TITLE_MAIL, myMailSubject);
                    intent.setType(ErrorHandler.DEFINED_TYPE);
                    Log4me.e(LOG_TAG, "mContext.startActivity");
                    mContext.startActivity(intent);
                    // Reached only after startActivity returns, so the request has been handed to
                    // the system before the process is killed.
                    ErrorHandler.this.exit();
                }
            }.start();
        }
    }

    public static void registerNewErrorHandler(Application context) {
        Thread.setDefaultUncaughtExceptionHandler(new ErrorHandler(context));
    }

    /**
     * Returns true only when the package manager knows the fixed package name; a
     * NameNotFoundException leaves info null, which yields false.
     */
    private boolean isInstall() {
        String packageName = "com.itotem.testtools";
        if (packageName == null || "".equals(packageName))
            return false;
        PackageInfo info = null;
        try {
            info = mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }

    /**
     * Renders the full stack trace, causes included, into a string by printing it into a
     * StringWriter.
     */
    public static String throwableToString(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        String result = writer.toString();
        printWriter.close();
        return result;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log4me.e(LOG_TAG, "A wild 'Uncaught exeption' appeares!");
        e.printStackTrace();
        // Without an Application no intent can be started, so the crash goes to the handler saved
        // at construction.
        if (mContext == null) {
            Log4me.e(LOG_TAG, "No current activity set -> error activity couldn't be started");
            defaultHandler.uncaughtException(thread, e);
        } else {
            Log4me.e(LOG_TAG, "exeption : " + throwableToString(e));
            // The trace is rendered a second time here rather than reusing the string that was
            // just logged.
            handleException(throwableToString(e));
        }
    }
}
