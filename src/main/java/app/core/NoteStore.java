/*
 * Inserts Note records into the Box_Note table through the BoxLogOpenHelper instance, and deletes
 * rows whose pageinfo matches given ids. getInstance builds one shared store on first use, with a
 * check inside a lock on the class. The write methods are synchronized on the store, so only one
 * of them runs at a time.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class NoteStore {
    /** 单例 */
    public static NoteStore instance;

    /** 数据库操作对象  */
    public BoxLogOpenHelper dbHelper = null;

    public NoteStore(Context context)
    {
        dbHelper = BoxLogOpenHelper.getInstance();
    }

    /**
     * 单例
     */
    public static NoteStore getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (NoteStore.class)
            {
                if (instance == null)
                {
                    instance = new NoteStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存信息
     *
     * @param bean
     * @return boolean : true 有成功数据
     */
    public synchronized boolean saveNote(Object bean)
    {
        // Objects of any other type are rejected with false and nothing is written.
        if (bean instanceof Note)
            return insertNote((Note)bean);
        else {
            System.out.println("Unknown object!");
            return false;
        }
    }

    /**
     * 删除信息
     */
    public synchronized boolean deleteNotes(List<String> idList)
    {
        // The database is opened with a method name taken from the current thread's stack trace.
        SQLiteDatabase db = dbHelper.openWriteDatabase(Thread.currentThread().getStackTrace()[2].getMethodName());

        int num = -1;
        // num holds only the outcome of the last id: with ids a and b, a failure on a followed by
        // a success on b returns true. An empty list leaves -1 and returns false.
        for (String id : idList)
        {
            try {
                // A delete that matches no rows returns 0, which still counts as success.
                num = db.delete("Box_Note", "pageinfo=?", new String[] {String.valueOf(id)});
            }
            catch (Exception e)
            {
                num = -1;
            }
        }

        return num != -1;
    }

    /**
     * 插入一条信息
     *
     * @param note
     * @return boolean : true:插入成功; false:插入失败
     */
    public final synchronized boolean insertNote(Note note)
    {
        SQLiteDatabase db = dbHelper.openWriteDatabase(Thread.currentThread().getStackTrace()[2].getMethodName());

        long result = -1;
        try
        {
            ContentValues cValue = new ContentValues();
            cValue.put("appaction", note.getAppAction());
            cValue.put("pageinfo", note.getPageInfo());
            cValue.put("eventinfo", note.getEventInfo());
            cValue.put("exceptioninfo", note.getExceptionInfo());
            // insert returns -1 on failure, and an exception also leaves -1, so both give false.
            result = db.insert("Box_Note", null, cValue);
        }catch(Exception e){
        }
        return result != -1;
    }

}
