package com.zaltavan.www.view.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows HTML rendered by {@link Html#fromHtml}.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param html                     the HTML to show
     * @param removeTrailingWhiteSpace drop the blank lines that the closing block tags leave at the end
     */
    public void setHtml(String html, boolean removeTrailingWhiteSpace) {
        Spanned spanned;
        // From API 24 on, the flag picks the legacy mode, which matches the older single-argument
        // output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        CharSequence text = spanned;
        if (removeTrailingWhiteSpace) {
            // Strips whitespace such as the newlines left after a closing block tag. Text that is
            // all whitespace ends up empty.
            int end = spanned.length();
            while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
                end--;
            }
            // Uses subSequence, so spans inside the kept range stay.
            text = spanned.subSequence(0, end);
        }
        setText(text);
    }
}
