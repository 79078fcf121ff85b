/*
 * Composite view that shows one line of text. The base class inflates the layout named by
 * getLayoutId, findViews binds the TextView, and setMessage fills it from a record.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.widget.MQBaseCustomCompositeView;

public class MessageView extends MQBaseCustomCompositeView{
    public TextView messageView;

    public MessageView(Context context) {
        super(context);
    }

    @Override
    public void findViews() {
        messageView = (TextView) getViewById(R.id.OooOo0o);
    }

    @Override
    public int getLayoutId() {
        return R.layout.OooOOo0;
    }

    @Override
    public void applySettings() {
    }

    @Override
    public void setListeners() {
    }

    /**
     * Depends on findViews having already bound messageView; shows the record's creation time as
     * formatted by TextFormatter.
     */
    public void setMessage(RecordInfo info){
        messageView.setText( TextFormatter.format( info.getCreateTime() ) );
    }
}
