/*
 * Serves several unrelated roles through shared fields, and what each field means depends on the
 * constructor used. The text path normalizes chunk text, splits it into lines and word tokens,
 * collects distinct word n-grams up to threshold, hashes each one with target and returns the
 * Base64Sink's string. The insets path is set up by the picker constructor; it grows a view's
 * height and top padding by the top inset. The XML constructor reads two resource ids from styled
 * attributes and may capture a layout's constraints in extra.
 */
package app.request;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.Base64Sink;
import com.google.android.gms.internal.ads.StringHasher;
import com.google.android.gms.internal.ads.TextChunk;
import com.google.android.gms.internal.ads.TextChunkComparator;
import com.google.android.gms.internal.ads.TruncatedHasher;
import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.ads.p9;
import com.google.android.material.datepicker.MaterialDatePicker;

import text.Tokenizer;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import insets.OnApplyWindowInsetsListener;
import insets.WindowInsetsCompat;

import logging.Logger;

import constraint.ConstraintSet;
import constraint.Styleable;

public final class InsetsTextHasher implements OnApplyWindowInsetsListener {

    /**
     * Holds a list, a hasher, a view or a d5_2 array depending on the constructor. fingerprint
     * casts it to StringHasher and onApplyWindowInsets casts it to View, so each method needs the
     * matching constructor.
     */
    public final Object target;
    /**
     * Constructors set it to a ConstraintSet, the picker or a config. fingerprint overwrites it
     * with the last line whose apostrophes it rewrote.
     */
    public Object extra;
    public int threshold;
    public int ngramSize;

    public InsetsTextHasher(Context context, XmlResourceParser parser) {
        target = new ArrayList();
        ngramSize = -1;
        // Reads the attributes listed in Styleable.ATTRIBUTES from the parser; index 0 fills
        // threshold and index 1 fills ngramSize, both as resource ids. recycle must follow the
        // loop.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.ATTRIBUTES);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                threshold = obtainStyledAttributes.getResourceId(index, threshold);
            } else if (index == 1) {
                ngramSize = obtainStyledAttributes.getResourceId(index, ngramSize);
                String resourceTypeName = context.getResources().getResourceTypeName(ngramSize);
                context.getResources().getResourceName(ngramSize);
                // When the index 1 id names a layout, that layout is inflated without a parent and
                // its constraints are cloned into extra. Its root must be a ConstraintLayout or
                // the cast fails.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    extra = constraintSet;
                    int layoutId = ngramSize;
                    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null);
                    constraintSet.clone(constraintLayout);
                }
            }
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * Stores the base height in threshold and the base top padding in ngramSize;
     * onApplyWindowInsets adds the top inset to both, and view becomes target.
     */
    public InsetsTextHasher(MaterialDatePicker picker, int height, View view, int paddingTop) {
        extra = picker;
        threshold = height;
        target = view;
        ngramSize = paddingTop;
    }

    public InsetsTextHasher(int hashCount, int bitsPerInt, int ngramSize) {
        threshold = hashCount;
        // Out-of-range widths fall back to 64 and a non-positive n-gram size to 1; for example,
        // (10, 100, 0) gives TruncatedHasher(64) with single-word n-grams.
        if (bitsPerInt > 64 || bitsPerInt < 0) {
            bitsPerInt = 64;
        }
        if (ngramSize <= 0) {
            this.ngramSize = 1;
        } else {
            this.ngramSize = ngramSize;
        }
        target = new TruncatedHasher(bitsPerInt);
    }

    public InsetsTextHasher(int hashCount, ArrayList items, int bitsPerInt, p9 config) {
        threshold = hashCount;
        target = items;
        ngramSize = bitsPerInt;
        extra = config;
    }

    public InsetsTextHasher(int length) {
        target = new d5_2[length];
        ngramSize = 0;
    }

    /**
     * Builds word n-grams from the chunks in sorted order and stops at threshold distinct ones.
     * With threshold 0 or less, only one is collected. target must be a StringHasher.
     */
    public final String fingerprint(ArrayList extractedText, ArrayList inChunkMap) {
        // The sort works in place, so the caller's chunk list is reordered. Each chunk's index
        // then selects its text from extractedText.
        Collections.sort(inChunkMap, new TextChunkComparator(8, 0));
        HashSet hashSet = new HashSet();
        int i = 0;
        outer:
        while (i < inChunkMap.size()) {
            String normalize = Normalizer.normalize((CharSequence) extractedText.get(((TextChunk) inChunkMap.get(i)).index), Normalizer.Form.NFKC);
            Locale locale = Locale.US;
            // Lowercasing with Locale.US keeps the result independent of the device locale. A text
            // made only of newlines splits to an empty array, and that chunk is skipped.
            String[] split = normalize.toLowerCase(locale).split("\n");
            if (split.length == 0) {
                i++;
            } else {
                for (int lineIndex = 0; lineIndex < split.length; lineIndex++) {
                    String str = split[lineIndex];
                    if (str.contains("'")) {
                        // detach a possessive "'s" from its word, blank out any other apostrophe
                        StringBuilder sb = new StringBuilder(str);
                        boolean changed = false;
                        // Starting at 1 and looping while pos+2 <= length means an apostrophe in
                        // the first or last position is never examined. For example, "john's car"
                        // becomes "john 's car" and pos skips the inserted space and the
                        // apostrophe, while "don't" becomes "don t".
                        int pos = 1;
                        while (pos + 2 <= sb.length()) {
                            if (sb.charAt(pos) == '\'') {
                                if (sb.charAt(pos - 1) != ' ') {
                                    int next = pos + 1;
                                    if ((sb.charAt(next) == 's' || sb.charAt(next) == 'S') && (pos + 2 == sb.length() || sb.charAt(pos + 2) == ' ')) {
                                        sb.insert(pos, ' ');
                                        pos += 2;
                                    } else {
                                        sb.setCharAt(pos, ' ');
                                    }
                                } else {
                                    sb.setCharAt(pos, ' ');
                                }
                                changed = true;
                            }
                            pos++;
                        }
                        // A line replaces str, and is left in extra, only if it was actually
                        // changed.
                        String replaced = changed ? sb.toString() : null;
                        if (replaced != null) {
                            extra = replaced;
                            str = replaced;
                        }
                    }
                    String[] tokenize = Tokenizer.tokenize(str, true);
                    if (tokenize.length >= ngramSize) {
                        // collect word n-grams until the threshold is reached
                        for (int start = 0; start < tokenize.length; start++) {
                            String str2 = "";
                            int k = 0;
                            for (; k < ngramSize && start + k < tokenize.length; k++) {
                                if (k > 0) {
                                    str2 = str2.concat(" ");
                                }
                                str2 = str2.concat(String.valueOf(tokenize[start + k]));
                            }
                            // A window cut short by the end of the line ends that line. For
                            // example, tokens [a, b, c] with ngramSize 2 give "a b" and "b c",
                            // then start 2 stops here.
                            if (k < ngramSize) {
                                break;
                            }
                            hashSet.add(str2);
                            // The set ignores duplicates, so threshold counts distinct n-grams,
                            // and reaching it ends the scan of all remaining lines and chunks.
                            if (hashSet.size() >= threshold) {
                                break outer;
                            }
                        }
                        if (hashSet.size() >= threshold) {
                            break outer;
                        }
                    }
                }
                i++;
            }
        }
        Base64Sink hashOutput = new Base64Sink();
        // HashSet iteration order is unspecified, so the hashes are written in no particular
        // order.
        Iterator it = hashSet.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String shingle = (String) it.next();
            try {
                hashOutput.stream.write(((StringHasher) target).hash(shingle));
            } catch (IOException e) {
                // A write failure is logged and ends the loop, so the returned string holds only
                // the hashes written before it.
                Logger.error("Error while writing hash to byteStream", e);
                break;
            }
        }
        return hashOutput.toString();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The inset is added to the stored base values, not to the view's current ones, so
        // repeated calls don't accumulate; base height 56 with inset 24 gives height 80.
        int topInset = windowInsetsCompat.mImpl.getInsets(7).top;
        int height = this.threshold;
        Object obj = this.target;
        // A negative base height leaves the layout height alone, while the top padding is still
        // updated.
        if (height >= 0) {
            View view2 = (View) obj;
            view2.getLayoutParams().height = this.threshold + topInset;
            view2.setLayoutParams(view2.getLayoutParams());
        }
        View view3 = (View) obj;
        view3.setPadding(view3.getPaddingLeft(), this.ngramSize + topInset, view3.getPaddingRight(), view3.getPaddingBottom());
        return windowInsetsCompat;
    }
}
