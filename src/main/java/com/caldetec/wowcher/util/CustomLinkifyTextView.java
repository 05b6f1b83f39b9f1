package com.caldetec.wowcher.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.caldetec.wowcher.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class CustomLinkifyTextView extends TextView {

    /**
     * The listener is read when a link is clicked, so it may be set after the text. While it is
     * null, clicking a URL does nothing and clicking an email only logs.
     */
    private CustomLinkifyClickListener listener = null;

    public CustomLinkifyTextView(Context context) {
        super(context);
        init();
    }

    public CustomLinkifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomLinkifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text skips the whole method, so the previously shown text stays.
        if (text != null) {
            String textToBeHighlighted = text.toString();
            this.setMovementMethod(LongClickLinkMovementMethod.getInstance());
            SpannableString spannable = SpannableString.valueOf(textToBeHighlighted);
            // Any exception while adding the tag span is swallowed, and the unspanned text is
            // shown instead. For example, a tag that does not occur in the text gives indexOf -1,
            // and setSpan rejects that range.
            if (getTag() != null) {
                try {
                    spannable = handleTagLongClick(spannable, textToBeHighlighted, getTag().toString());
                } catch (Exception ex) {
                }
            } else {
                String[] urlList = identifyUrls(textToBeHighlighted);
                String[] emailList = identifyEmails(textToBeHighlighted);
                // URLs and emails are spanned in separate passes over the same string, and each
                // pass starts its search at index 0.
                spannable = enableLinks(spannable, textToBeHighlighted, urlList, true);
                spannable = enableLinks(spannable, textToBeHighlighted, emailList, false);

            }
            super.setText(spannable, type);
            setLinkTextColor(getResources().getColor(R.color.ColorPrimary));
        }
    }


    // Default font init
    public void init() {
        setTypeface(Utils.getRegularTypeface(getContext()));
    }

    public void setLinkifyClickListener(CustomLinkifyClickListener listener) {
        this.listener = listener;
    }

    /**
     * This collects every match of the platform web URL pattern, in order. The list can include
     * matches without a scheme, which enableLinks then skips.
     */
    public String[] identifyUrls(String textToBeHighlighted) {
        List<String> hrefList = new ArrayList<String>();
        Matcher matcher = Patterns.WEB_URL.matcher(textToBeHighlighted);
        while (matcher.find()) {
            hrefList.add(matcher.group());
        }
        String[] hrefArray = new String[hrefList.size()];
        hrefList.toArray(hrefArray);
        return hrefArray;
    }

    public String[] identifyEmails(String textToBeHighlighted) {
        List<String> hrefList = new ArrayList<String>();
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(textToBeHighlighted);
        while (matcher.find()) {
            hrefList.add(matcher.group());
        }
        String[] hrefArray = new String[hrefList.size()];
        hrefList.toArray(hrefArray);
        return hrefArray;
    }

    private SpannableString enableLinks(SpannableString spanString, final String textToBeHighlighted, String[] linkList, boolean isUrl) {
        int startIndexOfLink = 0;
        for (int i = 0; i < linkList.length; i++) {
            final String text = linkList[i];
            if (text.startsWith("http://") || text.startsWith("https://") || !isUrl) {
                // Searching from the end of the previous link maps repeated identical matches to
                // successive occurrences, instead of stacking every span on the first one.
                final int start = textToBeHighlighted.indexOf(text, startIndexOfLink);
                LongClickableSpan clickableSpan = new LongClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The click checks the prefix again to choose between URL and email, so
                        // entries from the email pass are reported through onEmailClick.
                        if (text.startsWith("http://") || text.startsWith("https://")) {
                            if (listener != null) {
                                listener.onUrlClick(text);
                            }
                        } else {
                            if (listener != null) {
                                listener.onEmailClick(text);
                            }
                            Log.i("Test", "Click test : It is email " + text);
                        }
                    }

                    @Override
                    public void onLongClick(View widget) {
                        // Links have no long click action
                    }
                };
                spanString.setSpan(clickableSpan, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndexOfLink = start + text.length();
            }
        }
        return spanString;
    }

    private SpannableString handleTagLongClick(SpannableString spanString, final String textToBeHighlighted, final String textNeedsToBeHighlighted) {
        // Only the first occurrence of the tag text gets a span.
        final int start = textToBeHighlighted.indexOf(textNeedsToBeHighlighted);
        LongClickableSpan clickableSpan = new LongClickableSpan() {
            @Override
            public void updateDrawState(TextPaint drawState) {
                drawState.setColor(drawState.linkColor);
                drawState.setUnderlineText(false);
            }

            @Override
            public void onLongClick(View widget) {
                // A long press copies the tag text to the clipboard under the label passed to
                // Utils. A plain click has no action.
                Utils.copyCodeToClipboard(getContext(), "Reference code", textNeedsToBeHighlighted);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        spanString.setSpan(clickableSpan, start, start + textNeedsToBeHighlighted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

}
