/*
 * Formats text the way String.format does, but keeps a Spanned argument's styling when it fills a
 * %s. Each pass finds the next format sequence after the cursor, builds its replacement and
 * splices it into a SpannableStringBuilder. The cursor then moves past the inserted text, so that
 * text is never parsed again.
 */
package com.caldetec.wowcher.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanFormatter {

    private SpanFormatter()
    {
    }

    /**
     * Groups: 1 is an explicit "n$" position, a "<" or empty; 2 holds flags, width and precision;
     * 3 is the conversion, either one letter or % or a t/T followed by a letter.
     */
    public static final Pattern FORMAT_SEQUENCE = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    public static SpannedString format(CharSequence format, Object... args)
    {
        return format(Locale.getDefault(), format, args);
    }

    public static SpannedString format(Locale locale, CharSequence format, Object... args)
    {
        SpannableStringBuilder formatBuilder = new SpannableStringBuilder(format);

        int cursor = 0;

        // The counter starts at -1 so the first implicit argument resolves to index 0.
        for (int argumentIndex = -1; cursor < formatBuilder.length(); ) {
            Matcher m = FORMAT_SEQUENCE.matcher(formatBuilder);

            if (!m.find(cursor))
                break;

            int argumentStart = m.start();
            int argumentEnd = m.end();

            CharSequence substitute = "";
            String argumentPosition = m.group(1);
            String argumentFlags = m.group(2);
            String substitutionType = m.group(3);

            if (substitutionType.equals("%"))
                substitute = "%";
            else if (substitutionType.equals("n"))
                substitute = "\n";
            else {
                // Explicit positions do not advance the implicit argument counter
                int nextIndex = argumentIndex;
                // With "%s %1$s %s" and arguments A, B the output is "A A B", because the explicit
                // %1$s is restored afterwards and the counter resumes at B. An index beyond args
                // throws.
                if (argumentPosition.equals("")) {
                    // Just (implicitly) use the next argument
                    argumentIndex++;
                    nextIndex = argumentIndex;
                } else if (!argumentPosition.equals("<")) {
                    argumentIndex = Integer.parseInt(argumentPosition.substring(0, argumentPosition.length() - 1)) - 1;
                }

                Object argument = args[argumentIndex];

                // Only %s with a Spanned argument keeps its spans; everything else is re-formatted
                // alone through String.format, without its position prefix.
                if (substitutionType.equals("s") && argument instanceof Spanned)
                    substitute = (Spanned) argument;
                else
                    substitute = String.format(locale, "%" + argumentFlags + substitutionType, argument);

                argumentIndex = nextIndex;
            }

            formatBuilder.replace(argumentStart, argumentEnd, substitute);

            cursor = argumentStart + substitute.length();
        }

        return new SpannedString(formatBuilder);
    }
}
