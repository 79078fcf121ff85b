/*
 * Exception for parse errors that folds the message, a position description and the cause's text
 * into one message. When a position is given it also records its line and column. printStackTrace
 * prints the message followed by the nested cause's trace when a cause is set.
 */
package com.ss.android.socialbase.appdownloader.parser.error;

import app.core.PositionProvider;

public class ParseException extends Exception {
    public Throwable cause;
    /**
     * Line and column stay -1 when no position provider is passed.
     */
    public int line = -1;
    public int column = -1;
    
    public ParseException(String message, PositionProvider position, Throwable exception) {
        super((new StringBuilder()).
                    append((message == null)? "" : message + " ").
                    append((position == null)? "" : "(position:" + position.getPositionDescription() + ") ").
                    append((exception != null)? "caused by: " + exception : "").
                    toString());
        
        if(position != null) {
            line = position.getLineNumber();
            column = position.getColumnNumber();
        }
        
        cause = exception;
    }
    
    @Override
    public void printStackTrace() {
        // Without a cause this is the standard trace; with one, locking System.err keeps the
        // header and the cause's trace together when threads print at once.
        if(cause == null) super.printStackTrace();
        else {
            synchronized (System.err)
            {
                System.err.println(super.getMessage() + "; nested exception is:");
                cause.printStackTrace();
            }
        }
    }
}
