/*
 * Builds one input row of a form from a ChatInfo description and records what the user enters. The
 * constructor picks a builder from config.label. Each builder inflates a layout into this frame,
 * sets the caption resolved from config.id, and attaches listeners that write the user's input
 * into value. Callers then read config.title, value, caption and type through the four getters.
 */
package app.core;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.meiqia.meiqiasdk.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class FormItemView extends FrameLayout {

    /**
     * Field description. The gender branch of the constructor replaces its options.
     */
    public final ChatInfo config;

    /**
     * Field kind taken from config.label. It chooses the builder.
     */
    public final String type;

    /**
     * Stays null until a listener fires; each builder writes it in its own format.
     */
    public String value;

    /**
     * Caption text, captured before the red " *" marker is added, so it never contains the marker.
     */
    public String label;

    /**
     * Tags of the checked checkboxes. Duplicate option texts collapse into one entry.
     */
    public Set<String> selected = new HashSet<>();

    public FormItemView(Context context, ChatInfo config) {
        super(context);
        this.config = config;
        type = config.label;
        // config.label must be non-null: a switch on a null String throws NullPointerException.
        // Unknown kinds fall back to text input.
        switch (type) {
            case "string":
            case "text":
                if (TextUtils.equals(config.title, "gender")) {
                    try {
                        // The gender field gets its options from a JSON array string resource. If
                        // parsing fails, the row falls back to plain text input.
                        config.options = new JSONArray(getResources().getString(R.string.Oooo0oo));
                        buildRadioGroup(config);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        buildTextInput(config);
                    }
                } else {
                    buildTextInput(config);
                }
                break;
            case "number":
                buildNumberInput(config);
                break;
            case "radio":
                buildRadioGroup(config);
                break;
            case "checkbox":
            case "check":
                buildCheckboxes(config);
                break;
            case "date":
            case "datetime":
                buildDatePicker(config);
                break;
            default:
                buildTextInput(config);
        }
    }

    /**
     * Builds one checkbox per option, each 32dp tall. config.options must be non-null here, since
     * its length is read without a check.
     */
    public final void buildCheckboxes(ChatInfo config) {
        View.inflate(getContext(), R.layout.OoooOOo,this);
        TextView textView = findViewById(R.id.o000000o);
        LinearLayout container = findViewById(R.id.o0OO00O);
        textView.setText(UiUtils.resolveText(config.id,getContext()));
        label = textView.getText().toString();
        JSONArray options = config.options;
        for (int i = 0; i < options.length(); i++) {
            CheckBox checkboxItem = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.OooOoOO, null);
            checkboxItem.setChecked(false);
            String label = options.optString(i);
            checkboxItem.setText(label);
            checkboxItem.setSingleLine();
            checkboxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String option = (String) buttonView.getTag();
                        selected.add(option);
                    } else {
                        selected.remove((String) buttonView.getTag());
                    }
                    // Rebuilds value from the set on every change, for example "[Red, Blue]". The
                    // order follows the HashSet, not the order on screen, and unchecking all gives
                    // "[]".
                    value = Arrays.toString(selected.toArray());
                }
            });
            // The listener reads the option text back from this tag.
            checkboxItem.setTag(label);
            UiUtils.setButtonDrawables(checkboxItem, R.drawable.OooO0Oo, R.drawable.OooO0o0);
            // The height is fixed at 32dp converted to pixels.
            container.addView(checkboxItem, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dip2px(getContext(), 32.0f));
        }
    }

    /**
     * Number-only version of buildTextInput, using the same layout.
     */
    public final void buildNumberInput(ChatInfo config) {
        View.inflate(getContext(), R.layout.OoooOoO,this);
        TextView label = findViewById(R.id.o000000o);
        EditText editText = findViewById(R.id.OooOOOo);
        if (!TextUtils.isEmpty(config.content)) {
            editText.setHint(config.content);
        }
        if (!TextUtils.isEmpty(config.url)) {
            editText.setText(config.url);
            editText.setSelection(config.url.length());
        }
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                value = s.toString();
            }
        });
        label.setText(UiUtils.resolveText(config.id,getContext()));
        this.label = label.getText().toString();
        editText.setHint(config.content);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Marks the field as required. For the caption "Age" the text becomes "Age *", and the
        // span covers indices 4 to 5, which is just the asterisk.
        if (config.enabled) {
            SpannableStringBuilder ss = new SpannableStringBuilder(label.getText() + " *");
            ss.setSpan(new ForegroundColorSpan(Color.RED), label.getText().length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
            label.setText(ss);
        }
    }

    /**
     * Lets the user pick a date and then a time. The button shows the formatted result, and value
     * holds it in timestamp form.
     */
    public final void buildDatePicker(final ChatInfo config) {
        View.inflate(getContext(), R.layout.OoooOo0,this);
        TextView label = findViewById(R.id.o000000o);
        final TextView btn = findViewById(R.id.OooOo0o);
        label.setText(UiUtils.resolveText(config.id, getContext()));
        this.label = label.getText().toString();
        btn.setHint(config.content);
        if (config.enabled) {
            SpannableStringBuilder ss = new SpannableStringBuilder(label.getText() + " *");
            ss.setSpan(new ForegroundColorSpan(Color.RED), label.getText().length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
            label.setText(ss);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(FormItemView.this.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only the date is set, so the time of day and seconds come from now. If
                        // the user cancels the time dialog, this date-only value is kept.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String date = TextFormatter.formatDateTime(calendar.getTimeInMillis());
                        btn.setText(date);
                        value = TextFormatter.formatTimestamp(calendar.getTimeInMillis());

                        // The time dialog opens on the current hour and minute in 24-hour mode.
                        // Month is zero-based, both from DatePicker and in Calendar.
                        new TimePickerDialog(FormItemView.this.getContext(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);
                                String date = TextFormatter.formatDateTime(calendar.getTimeInMillis());
                                btn.setText(date);
                                value = TextFormatter.formatTimestamp(calendar.getTimeInMillis());
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Builds a single-choice group from config.options. A null options array leaves the group
     * empty.
     */
    public final void buildRadioGroup(ChatInfo config) {
        View.inflate(getContext(), R.layout.OoooOoo, this);
        TextView textView = findViewById(R.id.o000000o);
        RadioGroup container = findViewById(R.id.o00ooo);
        textView.setText(UiUtils.resolveText(config.id, getContext()));
        label = textView.getText().toString();
        container.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                // Skips callbacks where no button is found, such as a cleared selection; value
                // keeps its last choice.
                if (button == null) {
                    return;
                }
                value = (String) button.getTag();
            }
        });
        JSONArray options = config.options;
        if (options != null) {
            for (int i = 0; i < options.length(); i++) {
                RadioButton item = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.OooOooO, null);
                String label = options.optString(i);
                item.setText(label);
                // The option text serves as both label and value.
                item.setTag(label);
                // With no id, RadioGroup gives each child its own id when it is added, which the
                // checked-id callback needs.
                item.setId(View.NO_ID);
                UiUtils.setButtonDrawables(item, R.drawable.o00Ooo, R.drawable.o00Oo0);
                container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dip2px(getContext(), 32.0f));
            }
        }
    }

    /**
     * Builds a text row: config.content is the hint, config.url pre-fills the text with the cursor
     * at its end, and every edit copies the text into value.
     */
    public final void buildTextInput(ChatInfo config) {
        View.inflate(getContext(), R.layout.OoooOoO,this);
        TextView label = findViewById(R.id.o000000o);
        EditText editText = findViewById(R.id.OooOOOo);
        if (!TextUtils.isEmpty(config.content)) {
            editText.setHint(config.content);
        }
        if (!TextUtils.isEmpty(config.url)) {
            editText.setText(config.url);
            editText.setSelection(config.url.length());
        }
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                value = s.toString();
            }
        });
        label.setText(UiUtils.resolveText(config.id,getContext()));
        this.label = label.getText().toString();
        editText.setHint(config.content);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        if (config.enabled) {
            SpannableStringBuilder ss = new SpannableStringBuilder(label.getText() + " *");
            ss.setSpan(new ForegroundColorSpan(Color.RED), label.getText().length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
            label.setText(ss);
        }
    }

    /**
     * Key this row's value is filed under.
     */
    public String getKey() {
        return config.title;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return label;
    }

    public String getType() {
        return type;
    }
}
