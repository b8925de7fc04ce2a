/*
 * Runs an on-screen Kannada keyboard: 29 TextView keys are relabelled page by page, and onClick
 * passes each tap to the handler for the page held in status. A consonant tap types nothing; it
 * sets input and shows that letter with each vowel sign, and each form either types at once or
 * opens a conjunct page built from it, so text is typed only when a final form is tapped.
 * firstLetter and currentWord follow the word being built, drive WordHelper suggestions, and are
 * stored when space, dot, comma or enter ends the word. Keys must be bound in onCreateView before
 * init or any set method runs.
 */
package com.gmail.cjpthoughts.kannadakeyboard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.ApplicationPreferences;
import com.example.mylibrary.ChatHeadService;
import com.example.mylibrary.Help;
import com.example.mylibrary.InterstitialHelper;
import com.example.mylibrary.Settings;
import com.example.mylibrary.WordHelper;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivityFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code handed to ActivityCompat.requestPermissions when the Allow button of the
     * overlay prompt in onClick asks for SYSTEM_ALERT_WINDOW.
     */
    public static final int MY_PERMISSIONS_REQUEST_SYSTEM_ALERT_WINDOW = 1976;
    /**
     * Request code passed to startActivityForResult when that same Allow button opens the system
     * screen for drawing over other apps.
     */
    public static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    RecyclerView recyclerViewSuggestion;
    /**
     * Adapter created in onCreateView; it counts and binds straight from the suggestions list, so
     * every change to that list is followed by notifyDataSetChanged.
     */
    RecyclerView.Adapter<SuggestionViewHolder> recyclerViewSuggestionAdapter;
    /**
     * Shared preferences instance, filled in onCreate; the symbol pages, the icon5 button and the
     * lifecycle methods read chatHeadCharacter, sizes and saved text from it.
     */
    ApplicationPreferences applicationPreferences;
    InterstitialHelper interstitialHelper;
    /**
     * Word store behind the suggestions: QueryWords fills its listOfItems, which the filter
     * methods read afterwards, and AddWord and UpdateFrequency record typed or chosen words.
     */
    WordHelper wordHelper;
    EditText editText;
    /**
     * Consonant page that the '...' key flips between; both symbol pages set it back to the first
     * page.
     */
    private SELECTION_CONSONANT statusConsonants = SELECTION_CONSONANT.CONSONANTS1;
    /**
     * Symbol page now shown; handleSymbols reads it to decide which page '...' opens next.
     */
    private SELECTION_SYMBOLS statusSymbols = SELECTION_SYMBOLS.SYMBOLS1;
    /**
     * Conjunct set now shown, kept so that removing an added sign rebuilds the same set.
     */
    private SELECTION_VATHULU statusVathulu = SELECTION_VATHULU.VATHULU1;
    /**
     * Page family now on screen; onClick picks the handler from it, because a key's meaning
     * depends on the label that page gave it.
     */
    private STATUS status = STATUS.CONSONENTS;
    /**
     * Letter or syllable that the vowel-sign and conjunct pages are built on: a consonant from
     * handleConsonents, then the chosen vowel-sign form from handleGudintalu. It is not in the
     * EditText yet.
     */
    String input = "";
    /**
     * First committed unit of the current word and the key passed to WordHelper.QueryWords; empty
     * means no word is under way, and the next consonant or committed text starts one.
     */
    String firstLetter = "";
    /**
     * Text typed for the word so far, used as the prefix for filtering suggestions and stored by
     * addWord. A consonant tap alone does not add to it; only a form typed from the vowel,
     * vowel-sign or conjunct page does.
     */
    String currentWord = "";
    /**
     * When true, addWord does not store the word; set by backspace and by typed symbols, and
     * cleared at each word end or after a suggestion is picked.
     */
    boolean ignoreWord = false;
    /**
     * keys[i] is bound to key(i+1). On the letter pages 14 is '...', 20 is ←, 21 '@', 22 ',', 26
     * '.', 27 ↵ and 28 space, with 23-25 hidden; the conjunct pages put conjuncts on 0-20 and give
     * 21-26 other roles.
     */
    TextView[] keys = new TextView[29];
    /**
     * Words the suggestion bar shows, in the order WordHelper returned them; the adapter binds
     * from it by position.
     */
    List<String> suggestions = new ArrayList<>();
    /**
     * Scratch list that the two filter methods fill before copying it into suggestions.
     */
    List<String> updatedSuggestions = new ArrayList<>();
    /**
     * True while the vowel page shows each vowel with ಂ added; the ಂ key on that page flips it.
     */
    private boolean visargaApplied = false;
    /**
     * True while the conjunct labels carry one of the ್ಯ, ್ರ, ್ಲ or ್ವ signs; a second tap on any
     * of those keys then removes the sign instead of adding another.
     */
    private boolean specialVathulu = false;
    /**
     * True while the vowel-sign page shows ಂ or ಃ after each form; a second tap on either key
     * returns to the plain page.
     */
    boolean specialValueApplied = false;

    /**
     * Shows the independent vowels. Keys 23-25 are hidden, keys 26-28 shown and keys[26] set back
     * to its one-seventh weight (14.28571 is 100/7) because the conjunct and vowel-sign pages
     * change them. In handleVowels, 14 '...' and 15 ಕ both lead back to consonants and 16 ಂ
     * switches to the ಂ forms; clearing visargaApplied keeps that toggle in step with these plain
     * labels.
     */
    void setVowels() {
        try {

            status = STATUS.VOWELS;
            visargaApplied = false;
            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 14.28571f;
            keys[26].setVisibility(View.VISIBLE);
            keys[27].setVisibility(View.VISIBLE);
            keys[0].setText("ಅ");
            keys[1].setText("ಇ");
            keys[2].setText("ಉ");
            keys[3].setText("ಋ");
            keys[4].setText("ಎ");
            keys[5].setText("ಒ");
            keys[6].setText("ಌ");
            keys[7].setText("ಆ");
            keys[8].setText("ಈ");
            keys[9].setText("ಊ");
            keys[10].setText("ೠ");
            keys[11].setText("ಏ");
            keys[12].setText("ಓ");
            keys[13].setText("ೡ");
            keys[14].setText("...");
            keys[15].setText("ಕ");
            keys[16].setText("ಂ");
            keys[17].setText("ಅಃ"); //ಅ  + ಃ
            keys[18].setText("ಐ");
            keys[19].setText("ಔ");
            keys[20].setText("←");
            keys[21].setText("@");
            keys[22].setText(",");
            keys[23].setText("˽");
            keys[26].setText(".");
            keys[27].setText("↵");
            keys[28].setText("___");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same layout as setVowels, but each vowel key shows the vowel with ಂ after it, for example
     * keys[0] 'ಅಂ'. Keys 14-17 and 20-28 keep the labels handleVowels tests for, so ಂ on key 16
     * switches back through setVowels and the control keys still work.
     */
    void setVowelsWithVisarga() {
        try {
            status = STATUS.VOWELS;
            visargaApplied = true;
            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 14.28571f;
            keys[26].setVisibility(View.VISIBLE);
            keys[27].setVisibility(View.VISIBLE);
            keys[0].setText("ಅಂ");
            keys[1].setText("ಇಂ");
            keys[2].setText("ಉಂ");
            keys[3].setText("ಋಂ");
            keys[4].setText("ಎಂ");
            keys[5].setText("ಒಂ");
            keys[6].setText("ಌಂ");
            keys[7].setText("ಆಂ");
            keys[8].setText("ಈಂ");
            keys[9].setText("ಊಂ");
            keys[10].setText("ೠಂ");
            keys[11].setText("ಏಂ");
            keys[12].setText("ಓಂ");
            keys[13].setText("ೡಂ");
            keys[14].setText("...");
            keys[15].setText("ಕ");
            keys[16].setText("ಂ");
            keys[17].setText("ಅಃ"); //ಅ  + ಃ
            keys[18].setText("ಐಂ");
            keys[19].setText("ಔಂ");
            keys[20].setText("←");
            keys[21].setText("@");
            keys[22].setText(",");
            keys[23].setText("˽");
            keys[26].setText(".");
            keys[27].setText("↵");
            keys[28].setText("___");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Second conjunct set: like setVathulu1, but keys 0-13 and 15-18 join input to the letters of
     * the second consonant page, with ತ, ಚ and ಟ on keys 14, 19 and 20. For input 'ಕ' keys[0]
     * becomes 'ಕ್ಖ'; for 'ಕಂ' it becomes 'ಕ್ಖಂ', the virama and consonant going in after the first
     * char. Keys 14 and 20 now hold letters, so the '...' toggle is on key 21.
     */
    void setVathulu2() {
        try {
            status = STATUS.VATHULU;
            statusVathulu = SELECTION_VATHULU.VATHULU2;
            specialVathulu = false;
            keys[21].setText("...");
            keys[22].setText("್ಯ");
            keys[23].setText("್ರ");
            keys[23].setVisibility(View.VISIBLE);
            keys[24].setText("್ಲ");
            keys[24].setVisibility(View.VISIBLE);
            keys[25].setText("್ವ");
            keys[25].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 28.57142f;
            keys[26].setText(input);
            keys[27].setVisibility(View.GONE);
            keys[28].setVisibility(View.GONE);
            // Example for the longer case: input 'ಕಿಂ' (three chars) gives keys[0] 'ಕ' + '್ಖ' +
            // 'ಿ' + 'ಂ', that is 'ಕ್ಖಿಂ'; any chars past the third are not used.
            if (input.contains("ಂ") || input.contains("ಃ")) {
                if (input.length() == 2) {
                    keys[0].setText(input.charAt(0) + "್ಖ" + input.charAt(1));
                    keys[1].setText(input.charAt(0) + "್ಛ" + input.charAt(1));
                    keys[2].setText(input.charAt(0) + "್ಠ" + input.charAt(1));
                    keys[3].setText(input.charAt(0) + "್ಥ" + input.charAt(1));
                    keys[4].setText(input.charAt(0) + "್ಫ" + input.charAt(1));
                    keys[5].setText(input.charAt(0) + "್ಙ" + input.charAt(1));
                    keys[6].setText(input.charAt(0) + "್ಱ" + input.charAt(1));
                    keys[7].setText(input.charAt(0) + "್ಘ" + input.charAt(1));
                    keys[8].setText(input.charAt(0) + "್ಝ" + input.charAt(1));
                    keys[9].setText(input.charAt(0) + "್ಢ" + input.charAt(1));
                    keys[10].setText(input.charAt(0) + "್ಧ" + input.charAt(1));
                    keys[11].setText(input.charAt(0) + "್ಭ" + input.charAt(1));
                    keys[12].setText(input.charAt(0) + "್ಳ" + input.charAt(1));
                    keys[13].setText(input.charAt(0) + "್ಞ" + input.charAt(1));
                    keys[14].setText(input.charAt(0) + "್ತ" + input.charAt(1));
                    keys[15].setText(input.charAt(0) + "್ಣ" + input.charAt(1));
                    keys[16].setText(input.charAt(0) + "್ಶ" + input.charAt(1));
                    keys[17].setText(input.charAt(0) + "್ಷ" + input.charAt(1));
                    keys[18].setText(input.charAt(0) + "್ೞ" + input.charAt(1));
                    keys[19].setText(input.charAt(0) + "್ಚ" + input.charAt(1));
                    keys[20].setText(input.charAt(0) + "್ಟ" + input.charAt(1));
                } else {
                    keys[0].setText(input.charAt(0) + "್ಖ" + input.charAt(1) + input.charAt(2));
                    keys[1].setText(input.charAt(0) + "್ಛ" + input.charAt(1) + input.charAt(2));
                    keys[2].setText(input.charAt(0) + "್ಠ" + input.charAt(1) + input.charAt(2));
                    keys[3].setText(input.charAt(0) + "್ಥ" + input.charAt(1) + input.charAt(2));
                    keys[4].setText(input.charAt(0) + "್ಫ" + input.charAt(1) + input.charAt(2));
                    keys[5].setText(input.charAt(0) + "್ಙ" + input.charAt(1) + input.charAt(2));
                    keys[6].setText(input.charAt(0) + "್ಱ" + input.charAt(1) + input.charAt(2));
                    keys[7].setText(input.charAt(0) + "್ಘ" + input.charAt(1) + input.charAt(2));
                    keys[8].setText(input.charAt(0) + "್ಝ" + input.charAt(1) + input.charAt(2));
                    keys[9].setText(input.charAt(0) + "್ಢ" + input.charAt(1) + input.charAt(2));
                    keys[10].setText(input.charAt(0) + "್ಧ" + input.charAt(1) + input.charAt(2));
                    keys[11].setText(input.charAt(0) + "್ಭ" + input.charAt(1) + input.charAt(2));
                    keys[12].setText(input.charAt(0) + "್ಳ" + input.charAt(1) + input.charAt(2));
                    keys[13].setText(input.charAt(0) + "್ಞ" + input.charAt(1) + input.charAt(2));
                    keys[14].setText(input.charAt(0) + "್ತ" + input.charAt(1) + input.charAt(2));
                    keys[15].setText(input.charAt(0) + "್ಣ" + input.charAt(1) + input.charAt(2));
                    keys[16].setText(input.charAt(0) + "್ಶ" + input.charAt(1) + input.charAt(2));
                    keys[17].setText(input.charAt(0) + "್ಷ" + input.charAt(1) + input.charAt(2));
                    keys[18].setText(input.charAt(0) + "್ೞ" + input.charAt(1) + input.charAt(2));
                    keys[19].setText(input.charAt(0) + "್ಚ" + input.charAt(1) + input.charAt(2));
                    keys[20].setText(input.charAt(0) + "್ಟ" + input.charAt(1) + input.charAt(2));
                }

            } else {
                // Without ಂ or ಃ the input is one consonant or a consonant and one more char; for
                // 'ಕಿ' keys[0] becomes 'ಕ್ಖಿ'.
                if (input.length() == 1) {
                    keys[0].setText(input.charAt(0) + "್ಖ");
                    keys[1].setText(input.charAt(0) + "್ಛ");
                    keys[2].setText(input.charAt(0) + "್ಠ");
                    keys[3].setText(input.charAt(0) + "್ಥ");
                    keys[4].setText(input.charAt(0) + "್ಫ");
                    keys[5].setText(input.charAt(0) + "್ಙ");
                    keys[6].setText(input.charAt(0) + "್ಱ");
                    keys[7].setText(input.charAt(0) + "್ಘ");
                    keys[8].setText(input.charAt(0) + "್ಝ");
                    keys[9].setText(input.charAt(0) + "್ಢ");
                    keys[10].setText(input.charAt(0) + "್ಧ");
                    keys[11].setText(input.charAt(0) + "್ಭ");
                    keys[12].setText(input.charAt(0) + "್ಳ");
                    keys[13].setText(input.charAt(0) + "್ಞ");
                    keys[14].setText(input.charAt(0) + "್ತ");
                    keys[15].setText(input.charAt(0) + "್ಣ");
                    keys[16].setText(input.charAt(0) + "್ಶ");
                    keys[17].setText(input.charAt(0) + "್ಷ");
                    keys[18].setText(input.charAt(0) + "್ೞ");
                    keys[19].setText(input.charAt(0) + "್ಚ");
                    keys[20].setText(input.charAt(0) + "್ಟ");
                } else {
                    keys[0].setText(input.charAt(0) + "್ಖ" + input.charAt(1));
                    keys[1].setText(input.charAt(0) + "್ಛ" + input.charAt(1));
                    keys[2].setText(input.charAt(0) + "್ಠ" + input.charAt(1));
                    keys[3].setText(input.charAt(0) + "್ಥ" + input.charAt(1));
                    keys[4].setText(input.charAt(0) + "್ಫ" + input.charAt(1));
                    keys[5].setText(input.charAt(0) + "್ಙ" + input.charAt(1));
                    keys[6].setText(input.charAt(0) + "್ಱ" + input.charAt(1));
                    keys[7].setText(input.charAt(0) + "್ಘ" + input.charAt(1));
                    keys[8].setText(input.charAt(0) + "್ಝ" + input.charAt(1));
                    keys[9].setText(input.charAt(0) + "್ಢ" + input.charAt(1));
                    keys[10].setText(input.charAt(0) + "್ಧ" + input.charAt(1));
                    keys[11].setText(input.charAt(0) + "್ಭ" + input.charAt(1));
                    keys[12].setText(input.charAt(0) + "್ಳ" + input.charAt(1));
                    keys[13].setText(input.charAt(0) + "್ಞ" + input.charAt(1));
                    keys[14].setText(input.charAt(0) + "್ತ" + input.charAt(1));
                    keys[15].setText(input.charAt(0) + "್ಣ" + input.charAt(1));
                    keys[16].setText(input.charAt(0) + "್ಶ" + input.charAt(1));
                    keys[17].setText(input.charAt(0) + "್ಷ" + input.charAt(1));
                    keys[18].setText(input.charAt(0) + "್ೞ" + input.charAt(1));
                    keys[19].setText(input.charAt(0) + "್ಚ" + input.charAt(1));
                    keys[20].setText(input.charAt(0) + "್ಟ" + input.charAt(1));
                }
            }

        } catch (Exception ex) {
        ex.printStackTrace();
    }


    }

    /**
     * Adds one sign (್ಯ, ್ರ, ್ಲ or ್ವ) to every conjunct label in keys 0-20 by editing the labels
     * already on screen, not by rebuilding them, so it needs setVathulu1 or setVathulu2 to have
     * just laid them out from the same input, and must run once; handleVathulu keeps that by
     * restoring the plain set on the next sign tap. statusVathulu is left unchanged so that
     * restore picks the same set.
     */
    void setVathuluSpecial(String special) {
        try {
            status = STATUS.VATHULU;
            specialVathulu = true;
            keys[21].setText("...");
            keys[22].setText("್ಯ");
            keys[23].setText("್ರ");
            keys[23].setVisibility(View.VISIBLE);
            keys[24].setText("್ಲ");
            keys[24].setVisibility(View.VISIBLE);
            keys[25].setText("್ವ");
            keys[25].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 28.57142f;
            keys[26].setText(input);
            keys[27].setVisibility(View.GONE);
            keys[28].setVisibility(View.GONE);
            // Insert the selected conjunct right after the shown one, before any trailing sign
            if (input.contains("ಂ") || input.contains("ಃ")) {
                // Labels here look like base + virama + consonant + ಂ or ಃ, for example "ಕ್ಕಂ" (four
                // chars). The sign goes in after index 2, which gives "ಕ್ಕ" + "್ಯ" + "ಂ". With a
                // three-char input the label keeps two trailing chars after the sign.
                if (input.length() == 2) {
                    for (int i = 0; i <= 20; ++i) {
                        String current = keys[i].getText().toString();
                        // Starting with substring(0, 1) rather than charAt(0) makes each + a
                        // String join; char + char would add the two code points as ints.
                        keys[i].setText(current.substring(0, 1) + current.charAt(1) + current.charAt(2) + special + current.charAt(3));
                    }
                } else {
                    for (int i = 0; i <= 20; ++i) {
                        String current = keys[i].getText().toString();
                        keys[i].setText(current.substring(0, 1) + current.charAt(1) + current.charAt(2) + special + current.charAt(3) + current.charAt(4));
                    }
                }

            } else {
                if (input.length() == 1) {
                    for (int i = 0; i <= 20; ++i) {
                        // Bare consonant input: each label is consonant + virama + consonant, so
                        // the sign goes on the end; 'ಕ್ಕ' with '್ಯ' gives 'ಕ್ಕ್ಯ'.
                        String current = keys[i].getText().toString();
                        keys[i].setText(current + special);
                    }
                } else {
                    for (int i = 0; i <= 20; ++i) {
                        String current = keys[i].getText().toString();

                        // Consonant plus one char: the label is four chars and the sign goes
                        // before the last one, so 'ಕ್ಕಿ' with '್ಯ' becomes 'ಕ್ಕ್ಯಿ'.
                        keys[i].setText(current.substring(0, 1) + current.charAt(1) + current.charAt(2) + special + current.charAt(3));
                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the first conjunct set: keys 0-20 join input to the first consonant page's letters
     * plus ಶ, ಥ and ಧ with a virama between, keys 22-25 offer ್ಯ, ್ರ, ್ಲ and ್ವ to add on top, key
     * 21 '...' switches sets, and keys[26] widens to show input while ↵ and space are hidden.
     * Example: input 'ಕ' gives keys[0] 'ಕ್ಕ', keys[5] 'ಕ್ಯ' and keys[26] 'ಕ'. specialVathulu is
     * cleared because these labels carry no added sign.
     */
    void setVathulu1() {
        try {
            status = STATUS.VATHULU;
            statusVathulu = SELECTION_VATHULU.VATHULU1;
            specialVathulu = false;
            keys[21].setText("...");
            keys[22].setText("್ಯ");
            keys[23].setText("್ರ");
            keys[23].setVisibility(View.VISIBLE);
            keys[24].setText("್ಲ");
            keys[24].setVisibility(View.VISIBLE);
            keys[25].setText("್ವ");
            keys[25].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 28.57142f;
            keys[26].setText(input);
            keys[27].setVisibility(View.GONE);
            keys[28].setVisibility(View.GONE);
            // The ಂ branch tells a length-2 input (consonant + ಂ or ಃ) from a longer one
            // (consonant + vowel sign + ಂ or ಃ). The other branch tells a bare consonant from consonant +
            // vowel sign. An empty input throws at charAt(0) after the bottom row has already been
            // changed, and the catch only logs it.
            if (input.contains("ಂ") || input.contains("ಃ")) {
                if (input.length() == 2) {
                    keys[0].setText(input.charAt(0) + "್ಕ" + input.charAt(1));
                    keys[1].setText(input.charAt(0) + "್ಚ" + input.charAt(1));
                    keys[2].setText(input.charAt(0) + "್ಟ" + input.charAt(1));
                    keys[3].setText(input.charAt(0) + "್ತ" + input.charAt(1));
                    keys[4].setText(input.charAt(0) + "್ಪ" + input.charAt(1));
                    keys[5].setText(input.charAt(0) + "್ಯ" + input.charAt(1));
                    keys[6].setText(input.charAt(0) + "್ರ" + input.charAt(1));
                    keys[7].setText(input.charAt(0) + "್ಗ" + input.charAt(1));
                    keys[8].setText(input.charAt(0) + "್ಜ" + input.charAt(1));
                    keys[9].setText(input.charAt(0) + "್ಡ" + input.charAt(1));
                    keys[10].setText(input.charAt(0) + "್ದ" + input.charAt(1));
                    keys[11].setText(input.charAt(0) + "್ಬ" + input.charAt(1));
                    keys[12].setText(input.charAt(0) + "್ಲ" + input.charAt(1));
                    keys[13].setText(input.charAt(0) + "್ವ" + input.charAt(1));
                    keys[14].setText(input.charAt(0) + "್ಶ" + input.charAt(1));
                    keys[15].setText(input.charAt(0) + "್ಥ" + input.charAt(1));
                    keys[16].setText(input.charAt(0) + "್ನ" + input.charAt(1));
                    keys[17].setText(input.charAt(0) + "್ಮ" + input.charAt(1));
                    keys[18].setText(input.charAt(0) + "್ಸ" + input.charAt(1));
                    keys[19].setText(input.charAt(0) + "್ಹ" + input.charAt(1));
                    keys[20].setText(input.charAt(0) + "್ಧ" + input.charAt(1));
                } else {
                    keys[0].setText(input.charAt(0) + "್ಕ" + input.charAt(1) + input.charAt(2));
                    keys[1].setText(input.charAt(0) + "್ಚ" + input.charAt(1) + input.charAt(2));
                    keys[2].setText(input.charAt(0) + "್ಟ" + input.charAt(1) + input.charAt(2));
                    keys[3].setText(input.charAt(0) + "್ತ" + input.charAt(1) + input.charAt(2));
                    keys[4].setText(input.charAt(0) + "್ಪ" + input.charAt(1) + input.charAt(2));
                    keys[5].setText(input.charAt(0) + "್ಯ" + input.charAt(1) + input.charAt(2));
                    keys[6].setText(input.charAt(0) + "್ರ" + input.charAt(1) + input.charAt(2));
                    keys[7].setText(input.charAt(0) + "್ಗ" + input.charAt(1) + input.charAt(2));
                    keys[8].setText(input.charAt(0) + "್ಜ" + input.charAt(1) + input.charAt(2));
                    keys[9].setText(input.charAt(0) + "್ಡ" + input.charAt(1) + input.charAt(2));
                    keys[10].setText(input.charAt(0) + "್ದ" + input.charAt(1) + input.charAt(2));
                    keys[11].setText(input.charAt(0) + "್ಬ" + input.charAt(1) + input.charAt(2));
                    keys[12].setText(input.charAt(0) + "್ಲ" + input.charAt(1) + input.charAt(2));
                    keys[13].setText(input.charAt(0) + "್ವ" + input.charAt(1) + input.charAt(2));
                    keys[14].setText(input.charAt(0) + "್ಶ" + input.charAt(1) + input.charAt(2));
                    keys[15].setText(input.charAt(0) + "್ಥ" + input.charAt(1) + input.charAt(2));
                    keys[16].setText(input.charAt(0) + "್ನ" + input.charAt(1) + input.charAt(2));
                    keys[17].setText(input.charAt(0) + "್ಮ" + input.charAt(1) + input.charAt(2));
                    keys[18].setText(input.charAt(0) + "್ಸ" + input.charAt(1) + input.charAt(2));
                    keys[19].setText(input.charAt(0) + "್ಹ" + input.charAt(1) + input.charAt(2));
                    keys[20].setText(input.charAt(0) + "್ಧ" + input.charAt(1) + input.charAt(2));
                }

            } else {
                if (input.length() == 1) {
                    keys[0].setText(input.charAt(0) + "್ಕ");
                    keys[1].setText(input.charAt(0) + "್ಚ");
                    keys[2].setText(input.charAt(0) + "್ಟ");
                    keys[3].setText(input.charAt(0) + "್ತ");
                    keys[4].setText(input.charAt(0) + "್ಪ");
                    keys[5].setText(input.charAt(0) + "್ಯ");
                    keys[6].setText(input.charAt(0) + "್ರ");
                    keys[7].setText(input.charAt(0) + "್ಗ");
                    keys[8].setText(input.charAt(0) + "್ಜ");
                    keys[9].setText(input.charAt(0) + "್ಡ");
                    keys[10].setText(input.charAt(0) + "್ದ");
                    keys[11].setText(input.charAt(0) + "್ಬ");
                    keys[12].setText(input.charAt(0) + "್ಲ");
                    keys[13].setText(input.charAt(0) + "್ವ");
                    keys[14].setText(input.charAt(0) + "್ಶ");
                    keys[15].setText(input.charAt(0) + "್ಥ");
                    keys[16].setText(input.charAt(0) + "್ನ");
                    keys[17].setText(input.charAt(0) + "್ಮ");
                    keys[18].setText(input.charAt(0) + "್ಸ");
                    keys[19].setText(input.charAt(0) + "್ಹ");
                    keys[20].setText(input.charAt(0) + "್ಧ");
                } else {
                    keys[0].setText(input.charAt(0) + "್ಕ" + input.charAt(1));
                    keys[1].setText(input.charAt(0) + "್ಚ" + input.charAt(1));
                    keys[2].setText(input.charAt(0) + "್ಟ" + input.charAt(1));
                    keys[3].setText(input.charAt(0) + "್ತ" + input.charAt(1));
                    keys[4].setText(input.charAt(0) + "್ಪ" + input.charAt(1));
                    keys[5].setText(input.charAt(0) + "್ಯ" + input.charAt(1));
                    keys[6].setText(input.charAt(0) + "್ರ" + input.charAt(1));
                    keys[7].setText(input.charAt(0) + "್ಗ" + input.charAt(1));
                    keys[8].setText(input.charAt(0) + "್ಜ" + input.charAt(1));
                    keys[9].setText(input.charAt(0) + "್ಡ" + input.charAt(1));
                    keys[10].setText(input.charAt(0) + "್ದ" + input.charAt(1));
                    keys[11].setText(input.charAt(0) + "್ಬ" + input.charAt(1));
                    keys[12].setText(input.charAt(0) + "್ಲ" + input.charAt(1));
                    keys[13].setText(input.charAt(0) + "್ವ" + input.charAt(1));
                    keys[14].setText(input.charAt(0) + "್ಶ" + input.charAt(1));
                    keys[15].setText(input.charAt(0) + "್ಥ" + input.charAt(1));
                    keys[16].setText(input.charAt(0) + "್ನ" + input.charAt(1));
                    keys[17].setText(input.charAt(0) + "್ಮ" + input.charAt(1));
                    keys[18].setText(input.charAt(0) + "್ಸ" + input.charAt(1));
                    keys[19].setText(input.charAt(0) + "್ಹ" + input.charAt(1));
                    keys[20].setText(input.charAt(0) + "್ಧ" + input.charAt(1));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Default page: shown at start, after each typed syllable and after a picked suggestion, and
     * from the '...' or ಕ keys of other pages. It resets visibility and keys[26]'s weight to undo
     * the conjunct and vowel-sign pages. Key 15 'ಅ' opens the vowels, key 14 '...' the second
     * consonant page and key 21 '@' the symbols; every other letter key starts a syllable in
     * handleConsonents.
     */
    void setConsonants1() {
        try {
            status = STATUS.CONSONENTS;
            statusConsonants = SELECTION_CONSONANT.CONSONANTS1;

            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 14.28571f;
            keys[26].setVisibility(View.VISIBLE);
            keys[27].setVisibility(View.VISIBLE);
            keys[0].setText("ಕ");
            keys[1].setText("ಚ");
            keys[2].setText("ಟ");
            keys[3].setText("ತ");
            keys[4].setText("ಪ");
            keys[5].setText("ಯ");
            keys[6].setText("ರ");
            keys[7].setText("ಗ");
            keys[8].setText("ಜ");
            keys[9].setText("ಡ");
            keys[10].setText("ದ");
            keys[11].setText("ಬ");
            keys[12].setText("ಲ");
            keys[13].setText("ವ");
            keys[14].setText("...");
            keys[15].setText("ಅ");
            keys[16].setText("ನ");
            keys[17].setText("ಮ");
            keys[18].setText("ಸ");
            keys[19].setText("ಹ");
            keys[20].setText("←");
            keys[21].setText("@");
            keys[22].setText(",");
            keys[23].setText("˽");
            keys[26].setText(".");
            keys[27].setText("↵");
            keys[28].setText("___");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Second consonant page with the same control keys as the first; handleConsonents records
     * CONSONANTS2 again after calling it. Key 19 'ಕ' has no branch of its own in handleConsonents,
     * so it starts a ಕ syllable like any other consonant, and key 14 '...' returns to the first
     * page.
     */
    void setConsonants2() {

        try {
            status = STATUS.CONSONENTS;
            statusConsonants = SELECTION_CONSONANT.CONSONANTS2;
            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 14.28571f;
            keys[26].setVisibility(View.VISIBLE);
            keys[27].setVisibility(View.VISIBLE);
            keys[0].setText("ಖ");
            keys[1].setText("ಛ");
            keys[2].setText("ಠ");
            keys[3].setText("ಥ");
            keys[4].setText("ಫ");
            keys[5].setText("ಙ");
            keys[6].setText("ಱ");
            keys[7].setText("ಘ");
            keys[8].setText("ಝ");
            keys[9].setText("ಢ");
            keys[10].setText("ಧ");
            keys[11].setText("ಭ");
            keys[12].setText("ಳ");
            keys[13].setText("ಞ");
            keys[14].setText("...");
            keys[15].setText("ಣ");
            keys[16].setText("ಶ");
            keys[17].setText("ಷ");
            keys[18].setText("ೞ");
            keys[19].setText("ಕ");
            keys[20].setText("←");
            keys[21].setText("@");
            keys[22].setText(",");
            keys[23].setText("˽");
            keys[26].setText(".");
            keys[27].setText("↵");
            keys[28].setText("___");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also sets statusSymbols, so that "..." always leads on to the second page, and brings back the
     * one-width keys[26] and the ↵ key that the vowel-sign and conjunct pages change.
     */
    void setSymbols1() {

        try {
            status = STATUS.SYMBOLS;
            statusSymbols = SELECTION_SYMBOLS.SYMBOLS1;
            statusConsonants = SELECTION_CONSONANT.CONSONANTS1;
            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 14.28571f;
            keys[27].setVisibility(View.VISIBLE);

            // Kannada digits ೦-೯ go on keys 0-9, then ASCII 0-8 on keys 10-19 (skipping key 14,
            // the '...' key) and 9 on key 22 in place of ','.
            keys[0].setText("೦");
            keys[1].setText("೧");
            keys[2].setText("೨");
            keys[3].setText("೩");
            keys[4].setText("೪");
            keys[5].setText("೫");
            keys[6].setText("೬");
            keys[7].setText("೭");
            keys[8].setText("೮");
            keys[9].setText("೯");
            keys[10].setText("0");
            keys[11].setText("1");
            keys[12].setText("2");
            keys[13].setText("3");
            keys[14].setText("...");
            keys[15].setText("4");
            keys[16].setText("5");
            keys[17].setText("6");
            keys[18].setText("7");
            keys[19].setText("8");
            keys[20].setText("←");
            // keys[21] shows the chatHeadCharacter from preferences ('ಮ' as set in onCreate);
            // handleSymbols compares taps against the same value and returns to the consonant
            // page, so this key does not type that letter.
            keys[21].setText(applicationPreferences.chatHeadCharacter);
            keys[22].setText("9");
            keys[23].setText("˽");
            keys[26].setText(".");
            keys[27].setText("↵");
            keys[28].setText("___");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Second symbol page. It does not set statusSymbols; handleSymbols records SYMBOLS2 after
     * calling it. It also leaves keys[26]'s weight and keys[27] alone, taking them from the first
     * symbol page, the only page from which handleSymbols calls it.
     */
    void setSymbols2() {

        try {
            status = STATUS.SYMBOLS;
            statusConsonants = SELECTION_CONSONANT.CONSONANTS1;
            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);

            // handleSymbols has no '@' branch, so '@' on key 1 is typed as text, as are the '"' on
            // key 22 and the ''' on key 26.
            keys[0].setText("!");
            keys[1].setText("@");
            keys[2].setText("#");
            keys[3].setText("$");
            keys[4].setText("%");
            keys[5].setText("^");
            keys[6].setText("&");
            keys[7].setText("*");
            keys[8].setText("(");
            keys[9].setText(")");
            keys[10].setText("-");
            keys[11].setText("_");
            keys[12].setText("+");
            keys[13].setText("/");
            keys[14].setText("...");
            keys[15].setText("?");
            keys[16].setText(">");
            keys[17].setText("<");
            keys[18].setText(":");
            keys[19].setText(";");
            keys[20].setText("←");
            keys[21].setText(applicationPreferences.chatHeadCharacter);
            keys[22].setText("\"");
            keys[23].setText("˽");
            keys[26].setText("'");
            keys[27].setText("↵");
            keys[28].setText("___");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows input (a consonant) with each vowel sign: for input 'ಕ', keys[1] is 'ಕಿ', keys[7] 'ಕಾ'
     * and keys[13] 'ಕ್' with the virama. Keys 15 and 16 carry bare ಂ and ಃ, which handleGudintalu
     * uses to switch to the setGudintaluSpecial forms; specialValueApplied is cleared to match
     * these plain labels.
     */
    void setGudintalu() {
        try {

            status = STATUS.GUDINTALU;
            specialValueApplied = false;

            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 14.28571f;
            keys[26].setVisibility(View.VISIBLE);
            keys[27].setVisibility(View.VISIBLE);

            keys[0].setText(input);
            keys[1].setText(input + "ಿ");
            keys[2].setText(input + "ು");
            keys[3].setText(input + "ೃ");
            keys[4].setText(input + "ೆ");
            keys[5].setText(input + "ೊ");
            keys[6].setText(input + "ಂ");
            keys[7].setText(input + "ಾ");
            keys[8].setText(input + "ೀ");
            keys[9].setText(input + "ೂ");
            keys[10].setText(input + "ೄ");
            keys[11].setText(input + "ೇ");
            keys[12].setText(input + "ೋ");
            keys[13].setText(input + "್");
            keys[14].setText("...");
            keys[15].setText("ಂ");
            keys[16].setText("ಃ");
            keys[17].setText(input + "಼");
            keys[18].setText(input + "ೈ");
            keys[19].setText(input + "ೌ");
            keys[20].setText("←");
            keys[21].setText("@");
            keys[22].setText(",");
            keys[23].setText("˽");
            // keys[26] gets '.' and one-seventh weight here as on the letter pages, but both are
            // overridden below: it ends at double weight showing input, and ↵ on keys[27] is
            // hidden, leaving space on keys[28].
            keys[26].setText(".");
            keys[27].setText("↵");
            keys[28].setText("___");

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 28.57142f;
            keys[26].setText(input);
            keys[27].setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Same page as setGudintalu with special (ಂ or ಃ) added after each form, so for input 'ಕ' and
     * 'ಂ' keys[1] reads 'ಕಿಂ' and keys[0] 'ಕಂ'. Keys 6, 13 and 17 keep their plain forms. Keys 15
     * and 16 are unchanged, so a second tap on either one returns to the plain page through
     * setGudintalu rather than switching to the other sign.
     */
    void setGudintaluSpecial(String special) {
        try {
            specialValueApplied = true;
            status = STATUS.GUDINTALU;

            keys[23].setVisibility(View.GONE);
            keys[24].setVisibility(View.GONE);
            keys[25].setVisibility(View.GONE);
            keys[28].setVisibility(View.VISIBLE);

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 14.28571f;
            keys[26].setVisibility(View.VISIBLE);
            keys[27].setVisibility(View.VISIBLE);

            keys[0].setText(input + special);
            keys[1].setText(input + "ಿ" + special);
            keys[2].setText(input + "ು" + special);
            keys[3].setText(input + "ೃ" + special);
            keys[4].setText(input + "ೆ" + special);
            keys[5].setText(input + "ೊ" + special);
            keys[6].setText(input + "ಂ");
            keys[7].setText(input + "ಾ" + special);
            keys[8].setText(input + "ೀ" + special);
            keys[9].setText(input + "ೂ" + special);
            keys[10].setText(input + "ೄ" + special);
            keys[11].setText(input + "ೇ" + special);
            keys[12].setText(input + "ೋ" + special);
            keys[13].setText(input + "್");
            keys[14].setText("...");
            keys[15].setText("ಂ");
            keys[16].setText("ಃ");
            keys[17].setText(input + "಼");
            keys[18].setText(input + "ೈ" + special);
            keys[19].setText(input + "ೌ" + special);
            keys[20].setText("←");
            keys[21].setText("@");
            keys[22].setText(",");
            keys[23].setText("˽");
            keys[26].setText(".");
            keys[27].setText("↵");
            keys[28].setText("___");

            ((LinearLayout.LayoutParams) keys[26].getLayoutParams()).weight = 28.57142f;
            keys[26].setText(input);
            keys[27].setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Registers this fragment's onClick on every key and sets one line and the key text size from
     * preferences: levels 0-3 give 18, 20, 22 or 24 sp, and any other value keeps 20. All 29 keys
     * must be bound first; a null key throws and the catch leaves the keys after it without a
     * listener.
     */
    void init() {
        try {
            float textSize = 20f;
            int currentTextSize = ApplicationPreferences.GetInstance(getContext()).getKeySize();
            switch (currentTextSize) {
                case 0:
                    textSize = 18f;
                    break;
                case 1:
                    textSize = 20f;
                    break;
                case 2:
                    textSize = 22f;
                    break;
                case 3:
                    textSize = 24f;
                    break;
            }
            for (TextView key : keys) {
                key.setOnClickListener(this);
                key.setTextSize(textSize);
                key.setMaxLines(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the bundled KannadaWordsDatabase.db asset into the app's database folder on a new
     * thread so startup is not held up, then deletes two older database files if present. An
     * existing copy is never replaced.
     */
    private void copyDatabase() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The path is the parent folder of where the platform keeps that database,
                    // with a trailing slash; mkdir below creates only that last folder when it is
                    // missing.
                    String destPath = getContext().getDatabasePath("KannadaWordsDatabase.db").getParent() + "/";
                    File f = new File(destPath);
                    File f2 = new File(f, "KannadaWordsDatabase.db");
                    if (!f2.exists()) {
                        f.mkdir();
                        InputStream in = getContext().getAssets().open("KannadaWordsDatabase.db");
                        // The copy gets its name only once it is whole, so a copy that fails
                        // partway is made again on the next start.
                        File part = new File(f, "KannadaWordsDatabase.db.part");
                        OutputStream out = new FileOutputStream(part);

                        // transfer bytes from the inputfile to the outputfile
                        byte[] buffer = new byte[1024];
                        int length;
                        // Copies 1 KB at a time until read returns -1 at the end of the asset
                        // stream.
                        while ((length = in.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }
                        out.flush();
                        out.close();
                        in.close();
                        part.renameTo(f2);
                    }

                    // These two deletions run each time this thread runs, whether or not a copy
                    // was made above.
                    f2 = new File(f, "cjpkannadawords.db");
                    if (f2.exists()) {
                        f2.delete();
                    }
                    f2 = new File(f, "cjpkannadacommonwords.db");
                    if (f2.exists()) {
                        f2.delete();
                    }
                } catch (
                        Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sets up before any view exists: starts the database copy, fills the shared preferences
     * instance with the database, table, help image count, ad and purchase settings, and builds
     * the interstitial and word helpers. chatHeadCharacter set here labels keys[21] on the symbol
     * pages and the icon5 button. A failure part way leaves the later fields and helpers unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            copyDatabase();
            applicationPreferences = ApplicationPreferences.GetInstance(getContext());
            applicationPreferences.databaseName = "KannadaWordsDatabase.db";
            applicationPreferences.tableName = "KannadaWordsTable";

            applicationPreferences.helpImageCount = 3;
            MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");
            applicationPreferences.interstitialID = "ca-app-pub-0000000000000000/0000000000";
            applicationPreferences.chatHeadCharacter = "ಮ";

            applicationPreferences.InAppPurchaseName="kannada_keyboard_no_ads";
            // Stored in preferences with FLAG_ACTIVITY_NEW_TASK, which Android requires to start
            // an activity from a context that is not an activity.
            applicationPreferences.mainIntent = new Intent(getContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            // The application context is passed so the helper is not tied to this fragment's
            // activity.
            interstitialHelper = new InterstitialHelper(getContext().getApplicationContext(), applicationPreferences.interstitialID);
            wordHelper = new WordHelper(getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the view: the suggestion bar and its adapter, the icon buttons, the 29 keys and the
     * EditText, then applies sizes, calls init and shows the first consonant page. Everything
     * after inflation sits in one try, so a failure leaves the rest unbound but the view is still
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                ((TextView) rootView.findViewById(R.id.icon2)).setText("*");
                ((TextView) rootView.findViewById(R.id.icon4)).setText("-");
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerViewSuggestion = rootView.findViewById(R.id.recycler_Suggestions);
            recyclerViewSuggestion.setLayoutManager(layoutManager);
            // Anonymous adapter over the suggestions field; each item's TextView gets its own
            // click listener when created, and a tap reads whatever text is bound to it at that
            // moment.
            recyclerViewSuggestionAdapter = new RecyclerView.Adapter<SuggestionViewHolder>() {
                @Override
                public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = inflater.inflate(R.layout.listview_suggestion, parent, false);

                    TextView textView = view.findViewById(R.id.item_suggestion);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                TextView currentTV = (TextView) v;
                                // Deletes back to the last space, newline, dot or comma (or the
                                // start), removing the partly typed word; 'ನಾನು ಕನ' with 'ಕನ್ನಡ'
                                // chosen becomes 'ನಾನು ಕನ್ನಡ '.
                                while ((editText.getText().length() > 0)
                                        && (editText.getText().charAt(editText.getText().length() - 1)
                                        != ' ')
                                        && (editText.getText().charAt(editText.getText().length() - 1)
                                        != '\n')
                                        && (editText.getText().charAt(editText.getText().length() - 1)
                                        != '.')
                                        && (editText.getText().charAt(editText.getText().length() - 1)
                                        != ',')) {
                                    editText.getText().delete(editText.getText().length() - 1, editText.getText().length());
                                }
                                editText.getText().append(currentTV.getText().toString());
                                editText.getText().append(" ");
                                // The pick raises the word's frequency rather than going through
                                // addWord, then the word state is reset and the keyboard returns
                                // to consonants.
                                setConsonants1();
                                wordHelper.UpdateFrequency(currentTV.getText().toString());
                                firstLetter = "";
                                currentWord = "";
                                clearSuggestions();
                                ignoreWord = false;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    return new SuggestionViewHolder(view);
                }

                @Override
                public void onBindViewHolder(SuggestionViewHolder holder, int position) {
                    View v = holder.itemView;
                    TextView textView = v.findViewById(R.id.item_suggestion);
                    // position indexes suggestions directly, which holds only while getItemCount
                    // and the list agree, hence the notify after each change to it.
                    textView.setText(suggestions.get(position));
                }

                @Override
                public int getItemCount() {
                    return suggestions.size();
                }
            };

            recyclerViewSuggestion.setAdapter(recyclerViewSuggestionAdapter);
            // icon5 copies the text to the clipboard, sends the task to the background and starts
            // ChatHeadService, which onDestroy stops.
            TextView icon = rootView.findViewById(R.id.icon5);
            icon.setText(applicationPreferences.chatHeadCharacter);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(editText.getText().toString(), editText.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        getActivity().moveTaskToBack(true);
                        getActivity().startService(new Intent(getActivity(), ChatHeadService.class));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            rootView.findViewById(R.id.icon4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.getText().clear();
                }
            });

            rootView.findViewById(R.id.icon1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Initialize a new intent instance
                    Intent intent = new Intent(getActivity(), Help.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            });

            rootView.findViewById(R.id.icon2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Initialize a new intent instance
                    Intent intent = new Intent(getActivity(), Settings.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            });

            // icon3 shares the text as plain text through ACTION_SEND and does nothing when the
            // field is empty.
            rootView.findViewById(R.id.icon3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Initialize a new intent instance
                    if (!editText.getText().toString().isEmpty()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT,
                                editText.getText().toString());
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                }
            });
            // The page methods and handlers depend on these index positions; each keys[i] is the
            // view key(i+1).
            keys[0] = rootView.findViewById(R.id.key1);
            keys[1] = rootView.findViewById(R.id.key2);
            keys[2] = rootView.findViewById(R.id.key3);
            keys[3] = rootView.findViewById(R.id.key4);
            keys[4] = rootView.findViewById(R.id.key5);
            keys[5] = rootView.findViewById(R.id.key6);
            keys[6] = rootView.findViewById(R.id.key7);
            keys[7] = rootView.findViewById(R.id.key8);
            keys[8] = rootView.findViewById(R.id.key9);
            keys[9] = rootView.findViewById(R.id.key10);
            keys[10] = rootView.findViewById(R.id.key11);
            keys[11] = rootView.findViewById(R.id.key12);
            keys[12] = rootView.findViewById(R.id.key13);
            keys[13] = rootView.findViewById(R.id.key14);
            keys[14] = rootView.findViewById(R.id.key15);
            keys[15] = rootView.findViewById(R.id.key16);
            keys[16] = rootView.findViewById(R.id.key17);
            keys[17] = rootView.findViewById(R.id.key18);
            keys[18] = rootView.findViewById(R.id.key19);
            keys[19] = rootView.findViewById(R.id.key20);
            keys[20] = rootView.findViewById(R.id.key21);
            keys[21] = rootView.findViewById(R.id.key22);
            keys[22] = rootView.findViewById(R.id.key23);
            keys[23] = rootView.findViewById(R.id.key24);
            keys[24] = rootView.findViewById(R.id.key25);
            keys[25] = rootView.findViewById(R.id.key26);
            keys[26] = rootView.findViewById(R.id.key27);
            keys[27] = rootView.findViewById(R.id.key28);
            keys[28] = rootView.findViewById(R.id.key29);
            editText = rootView.findViewById(R.id.editContainer);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Keeps the system keyboard from opening on focus, so only these keys type; the
                // method exists from API 21.
                editText.setShowSoftInputOnFocus(false);
            }


            // Focus shows the cursor in the field, though every key appends at the end of the text
            // regardless of where the cursor is.
            editText.requestFocus();
            // Saved text is cleared when the view is built afresh, not when it is rebuilt from a
            // saved state (after a rotation, say). onResume then restores the saved text.
            if (savedInstanceState == null) applicationPreferences.setText("");
            // The field is emptied either way; onResume fills it from preferences.
            editText.getText().clear();
            // These 18-24 sp sizes are replaced by onResume, which runs after this and uses 20,
            // 24, 28 or 32 sp for the same levels.
            int currentTextSize = applicationPreferences.getTextSize();
            switch (currentTextSize) {
                case 0:
                    editText.setTextSize(18f);
                    break;
                case 1:
                    editText.setTextSize(20f);
                    break;
                case 2:
                    editText.setTextSize(22f);
                    break;
                case 3:
                    editText.setTextSize(24f);
                    break;
            }
            // init needs the keys bound above; setConsonants1 then gives them their first labels
            // and sets status.
            init();
            setConsonants1();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * Restores the saved text with the cursor at the end and reapplies both sizes from the current
     * stored levels each time the fragment returns. Text levels 0-3 give 20, 24, 28 or 32 sp; key
     * levels give 18-24 sp as in init. The word-tracking fields are not restored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            editText.setText(applicationPreferences.getText());
            editText.setSelection(editText.getText().length());
            int currentTextSize = applicationPreferences.getTextSize();
            switch (currentTextSize) {
                case 0:
                    editText.setTextSize(20f);
                    break;
                case 1:
                    editText.setTextSize(24f);
                    break;
                case 2:
                    editText.setTextSize(28f);
                    break;
                case 3:
                    editText.setTextSize(32f);
                    break;
            }

            float textSize = 20f;
            currentTextSize = applicationPreferences.getKeySize();
            switch (currentTextSize) {
                case 0:
                    textSize = 18f;
                    break;
                case 1:
                    textSize = 20f;
                    break;
                case 2:
                    textSize = 22f;
                    break;
                case 3:
                    textSize = 24f;
                    break;
            }
            for (TextView key : keys) {
                key.setTextSize(textSize);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves the text so onResume, or a rebuilt view, can restore it.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            applicationPreferences.setText(editText.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the text again when stopping, after onPause has already written it once.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            applicationPreferences.setText(editText.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the ChatHeadService that icon5 starts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().stopService(new Intent(getActivity(), ChatHeadService.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives every key tap, as init registers it on each key. It may first show the overlay
     * permission prompt, then sends the key to the handler for status, which reads the key's
     * current label and sometimes its tag, then counts the click toward the next interstitial.
     */
    @Override
    public void onClick(View v) {
        try {
            // The prompt appears when the stored click count is a multiple of 75, which includes
            // 0. The count goes up after every handled key, below, so the prompt does not come
            // back on the next key press.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //If the draw over permission is not available open the settings screen
                //to grant the permission.
                if (!android.provider.Settings.canDrawOverlays(getActivity())
                        && (applicationPreferences.getClicks() % 75 == 0)) {
                    // The prompt only adds a dialog; the tap that brought it up is still handled
                    // below.
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                    alertDialog.setTitle("Disply over other apps permission");
                    String message = getString(R.string.alert1);
                    message += getString(R.string.alert2);
                    message += getString(R.string.app_name);
                    message += getString(R.string.alert3);
                    alertDialog.setMessage(message);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Allow",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Checked again when Allow is pressed, so the settings screen
                                    // opens only if permission is still missing then.
                                    if (!android.provider.Settings.canDrawOverlays(getActivity())) {
                                        Intent intent = new Intent(
                                                android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + getActivity().getPackageName()));
                                        startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                                    }
                                    if (ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.SYSTEM_ALERT_WINDOW)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(getActivity(),
                                                new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},
                                                MY_PERMISSIONS_REQUEST_SYSTEM_ALERT_WINDOW);
                                    }
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Later",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();

                }
            }
            // The cast happens before the check; a null v casts fine and is then ignored.
            TextView textView = (TextView) v;
            if (textView == null) return;
            // status was set by the page method that drew the current labels, so the handler
            // matching it knows what each label means.
            switch (status) {
                case VOWELS:
                    handleVowels(textView);
                    break;
                case CONSONENTS:
                    handleConsonents(textView);
                    break;
                case GUDINTALU:
                    handleGudintalu(textView);
                    break;
                case VATHULU:
                    handleVathulu(textView);
                    break;
                case SYMBOLS:
                    handleSymbols(textView);
                    break;
            }
            try {//ignore exception
                // The count goes up after each handled key, with ads on or off. With ads on, once
                // it passes NO_OF_CLICKS, an interstitial is shown and the count starts again at 0.
                applicationPreferences.setClicks(applicationPreferences.getClicks() + 1);
                if (applicationPreferences.getShowAds()) {
                    // Example with a limit of 50: the 51st handled key makes the count 51, the ad
                    // shows and the count becomes 0, which also makes the overlay prompt eligible
                    // on the next tap.
                    if (applicationPreferences.getClicks() > ApplicationPreferences.NO_OF_CLICKS) {
                        interstitialHelper.showInterstitial();
                        applicationPreferences.setClicks(0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Handles both symbol pages. '...' flips pages and statusSymbols is set afterwards, since
     * setSymbols2 does not set it. The chatHeadCharacter key goes back to consonants. Any other
     * digit or symbol is typed and ends the word without storing it: ignoreWord is set and the
     * word state cleared.
     */
    void handleSymbols(TextView textView) {
        try {
            String value = textView.getText().toString();
            if (value.equals("...")) {
                if (statusSymbols == SELECTION_SYMBOLS.SYMBOLS1) {
                    setSymbols2();
                    statusSymbols = SELECTION_SYMBOLS.SYMBOLS2;
                } else {
                    setSymbols1();
                    statusSymbols = SELECTION_SYMBOLS.SYMBOLS1;
                }
            } else if (value.equals("___")) {
                handleSpace();
            } else if (value.equals("↵")) {
                handleEnter();
            } else if (value.equals("←")) {
                handleBackspace();
            } else if (value.equals(applicationPreferences.chatHeadCharacter)) {
                setConsonants1();
            } else if (value.equals(".")) {
                handleDot();
            } else if (value.equals(",")) {
                handleComma();
            } else {

                editText.append(value);
                ignoreWord = true;
                clearSuggestions();
                firstLetter = "";
                currentWord = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the vowel-sign page. '...' returns to consonants with nothing typed, while
     * firstLetter and the suggestions keep what the consonant tap set. ಂ and ಃ toggle the extra
     * sign. Keys tagged '27', '7' or '14' type their label at once and add it to currentWord; any
     * other form becomes the new input and opens the first conjunct set, so nothing is typed until
     * a key there is tapped.
     */
    void handleGudintalu(TextView textView) {
        try {
            String value = textView.getText().toString();

            if (value.equals("...")) {
                setConsonants1();
            } else if (value.equals("←")) {
                handleBackspace();
            } else if (value.equals("@")) {
                setSymbols1();
            } else if (value.equals(",")) {
                handleComma();
            } else if (value.equals("___")) {
                handleSpace();
            } else if (value.equals("ಂ")) {
                if (specialValueApplied) {
                    setGudintalu();
                } else {
                    setGudintaluSpecial("ಂ");
                }
            } else if (value.equals("ಃ")) {
                if (specialValueApplied) {
                    setGudintalu();
                } else {
                    setGudintaluSpecial("ಃ");
                }
            } else {
                if (textView.getTag().toString().equals("27") ||
                        (textView.getTag().toString().equals("7"))
                        || (textView.getTag().toString().equals("14"))) {
                    editText.append(value);
                    currentWord = currentWord + value;
                    // The first committed text of a word starts the lookup; later text only
                    // narrows the last result. Example: tapping ಕ sets firstLetter 'ಕ', then
                    // tapping 'ಕಿ' makes currentWord 'ಕಿ' and keeps the words starting with 'ಕಿ'.
                    if (firstLetter.equals("")) {
                        firstLetter = value;
                        addSuggestions();
                    } else {
                        updateSuggestions();
                    }
                    setConsonants1();
                } else {
                    // Suggestions are narrowed by currentWord plus the chosen form before anything
                    // is typed, so the list already matches the syllable being built.
                    updatedSuggestionsSpecial(value);
                    input = value;
                    setVathulu1();
                    status = STATUS.VATHULU;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles both conjunct sets. Tags '23' to '26' add ್ಯ, ್ರ, ್ಲ and ್ವ; the first tap adds that
     * sign to every label, and the next tap on any of them rebuilds the plain set named by
     * statusVathulu. Tags are tested before labels. '...' swaps sets, which also drops an added
     * sign since both setters rebuild the labels. Any other label is typed, added to currentWord
     * and used to narrow suggestions, then consonants return.
     */
    void handleVathulu(TextView textView) {
        try {
            String value = textView.getText().toString();
            if (textView.getTag().toString().equals("23")) {
                if (statusVathulu == SELECTION_VATHULU.VATHULU1) {
                    if (specialVathulu) {
                        setVathulu1();
                    } else {

                        setVathuluSpecial("್ಯ");
                    }

                } else {
                    if (specialVathulu) {
                        setVathulu2();
                    } else {
                        setVathuluSpecial("್ಯ");
                    }
                }
            } else if (textView.getTag().toString().equals("24")) {
                if (statusVathulu == SELECTION_VATHULU.VATHULU1) {
                    if (specialVathulu) {
                        setVathulu1();
                    } else {
                        setVathuluSpecial("್ರ");
                    }
                } else {
                    if (specialVathulu) {
                        setVathulu2();
                    } else {
                        setVathuluSpecial("್ರ");
                    }
                }
            } else if (textView.getTag().toString().equals("25")) {
                if (statusVathulu == SELECTION_VATHULU.VATHULU1) {
                    if (specialVathulu) {
                        setVathulu1();
                    } else {
                        setVathuluSpecial("್ಲ");
                    }
                } else {
                    if (specialVathulu) {
                        setVathulu2();
                    } else {
                        setVathuluSpecial("್ಲ");
                    }
                }
            } else if (textView.getTag().toString().equals("26")) {
                if (statusVathulu == SELECTION_VATHULU.VATHULU1) {
                    if (specialVathulu) {
                        setVathulu1();
                    } else {
                        setVathuluSpecial("್ವ");
                    }
                } else {
                    if (specialVathulu) {
                        setVathulu2();
                    } else {
                        setVathuluSpecial("್ವ");
                    }
                }
            }else if (value.equals("___")) {
                handleSpace();
            } else if (value.equals("←")) {
                handleBackspace();
            } else if (value.equals("↵")) {
                handleEnter();
            } else if (value.equals("...")) {
                if (statusVathulu == SELECTION_VATHULU.VATHULU1) {
                    setVathulu2();
                } else {
                    setVathulu1();
                }
            } else if (value.equals("\u0c05")) {
                setVowels();
            } else if (value.equals(".")) {
                handleDot();
            } else if (value.equals(",")) {
                handleComma();
            } else if (value.equals("@")) {
                setSymbols1();
            } else {
                // Example: input 'ಕ', then ್ಯ, then tapping 'ಕ್ಕ್ಯ' appends 'ಕ್ಕ್ಯ'; with
                // currentWord empty and firstLetter 'ಕ' from the consonant tap, currentWord
                // becomes 'ಕ್ಕ್ಯ' and suggestions narrow to that prefix.
                editText.append(value);
                currentWord = currentWord + value;
                if (firstLetter.equals("")) {
                    firstLetter = value;
                    addSuggestions();
                } else {
                    updateSuggestions();
                }
                setConsonants1();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles both vowel pages. '...' and ಕ return to consonants, and ಂ swaps between the plain
     * and ಂ forms using visargaApplied. Any other label, 'ಅಃ' included, is typed whole, added to
     * currentWord and used for suggestions, then consonants return.
     */
    void handleVowels(TextView textView) {
        try {
            String value = textView.getText().toString();

            if (value.equals("___")) {
                handleSpace();
            } else if (value.equals("←")) {
                handleBackspace();
            } else if (value.equals("↵")) {
                handleEnter();
            } else if (value.equals("...")) {
                setConsonants1();
            } else if (value.equals("ಕ")) {
                setConsonants1();
            } else if (value.equals(".")) {
                handleDot();
            } else if (value.equals(",")) {
                handleComma();
            } else if (value.equals("@")) {
                setSymbols1();
            } else if (value.equals("ಂ")) {
                if (visargaApplied) {
                    setVowels();
                } else {
                    setVowelsWithVisarga();
                }

            } else {
                editText.append(value);
                currentWord = currentWord + value;
                if (firstLetter.equals("")) {
                    firstLetter = value;
                    addSuggestions();
                } else {
                    updateSuggestions();
                }
                setConsonants1();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles both consonant pages. '...' flips pages by statusConsonants and 'ಅ' opens the
     * vowels. Any other letter is not typed: it becomes input and the vowel-sign page opens. With
     * no word under way it becomes firstLetter and WordHelper is queried; otherwise the list is
     * narrowed by currentWord plus the letter, so currentWord 'ಅ' and a tap on ಮ keep the words
     * starting with 'ಅಮ'.
     */
    void handleConsonents(TextView textView) {
        try {
            String value = textView.getText().toString();


            if (value.equals("___")) {
                handleSpace();
            } else if (value.equals("←")) {
                handleBackspace();
            } else if (value.equals("↵")) {
                handleEnter();
            } else if (value.equals("...")) {
                if (statusConsonants == SELECTION_CONSONANT.CONSONANTS1) {
                    setConsonants2();
                    statusConsonants = SELECTION_CONSONANT.CONSONANTS2;
                } else {
                    setConsonants1();
                    statusConsonants = SELECTION_CONSONANT.CONSONANTS1;
                }
            } else if (value.equals("ಅ")) {
                setVowels();
            } else if (value.equals(".")) {
                handleDot();
            } else if (value.equals(",")) {
                handleComma();
            } else if (value.equals("@")) {
                setSymbols1();
            } else {
                input = value;
                setGudintalu();
                if (firstLetter.isEmpty()) {
                    firstLetter = value;
                    addSuggestions();
                } else {
                    updatedSuggestionsSpecial(value);
                }
                status = STATUS.GUDINTALU;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes one char from the end of the text, not at the cursor, so a syllable with a vowel
     * sign takes more than one tap: 'ಕಿ' needs two. The page stays as it is. The word is dropped
     * from tracking and ignoreWord set, so the next word end stores nothing and only then resets
     * the flag.
     */
    void handleBackspace() {
        try {
            int index = editText.getText().length();
            if (index > 0) {
                editText.getText().delete(index - 1, index);
            }
            ignoreWord = true;
            firstLetter = "";
            currentWord = "";
            clearSuggestions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a newline and ends the word through addWord.
     */
    void handleEnter() {
        try {
            editText.append("\n");
            addWord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ends the current word. It is stored under firstLetter only if ignoreWord is false, both
     * fields are set and currentWord is longer than one UTF-16 char: 'ಕಿ' (two chars) is stored, a
     * lone 'ಅ' is not. The word state and suggestions are then cleared and ignoreWord reset
     * whether or not anything was stored.
     */
    void addWord() {
        try {
            if (!ignoreWord && !currentWord.isEmpty() && !firstLetter.isEmpty() && (currentWord.length() > 1)) {
                wordHelper.AddWord(firstLetter, currentWord);
            }
            firstLetter = "";
            currentWord = "";
            clearSuggestions();
            ignoreWord = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a space and ends the word through addWord; the page is not changed.
     */
    void handleSpace() {
        try {
            editText.append(" ");
            addWord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds '.' and ends the word through addWord.
     */
    void handleDot() {
        try {
            editText.append(".");
            addWord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds ',' and ends the word through addWord.
     */
    void handleComma() {
        try {
            editText.append(",");
            addWord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like addSuggestions but queries with the given text instead of firstLetter, leaving that
     * result in listOfItems for the filter methods.
     */
    void addSuggestionsSpecial(String special) {
        try {
            clearSuggestions();
            suggestions.clear();
            wordHelper.QueryWords(special, 0);
            for (WordHelper.Item item : wordHelper.listOfItems) {
                suggestions.add(item.word);
            }
            recyclerViewSuggestionAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queries WordHelper with firstLetter, then copies the words it leaves in listOfItems into
     * suggestions. listOfItems keeps that result, and the two filter methods narrow it until the
     * next query.
     */
    void addSuggestions() {
        try {
            clearSuggestions();
            suggestions.clear();
            wordHelper.QueryWords(firstLetter, 0);
            for (WordHelper.Item item : wordHelper.listOfItems) {
                suggestions.add(item.word);
            }
            recyclerViewSuggestionAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void showNextWordSuggestions() {

    }

    /**
     * Keeps the words from the last query that start with currentWord. It filters listOfItems
     * rather than the shown list, so each call starts from the full query result.
     */
    void updateSuggestions() {
        try {
            clearSuggestions();
            updatedSuggestions.clear();
            for (WordHelper.Item item : wordHelper.listOfItems) {
                if (item.word.startsWith(currentWord)) {
                    updatedSuggestions.add(item.word);
                }
            }
            suggestions.clear();
            suggestions.addAll(updatedSuggestions);
            recyclerViewSuggestionAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same filter with letter added to currentWord, for a form that has been chosen but not typed
     * yet; currentWord itself is left unchanged.
     */
    void updatedSuggestionsSpecial(String letter) {
        try {
            clearSuggestions();
            updatedSuggestions.clear();
            for (WordHelper.Item item : wordHelper.listOfItems) {
                if (item.word.startsWith(currentWord + letter)) {
                    updatedSuggestions.add(item.word);
                }
            }
            suggestions.clear();
            suggestions.addAll(updatedSuggestions);
            recyclerViewSuggestionAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empties the bar; notifyDataSetChanged has to follow because the adapter counts and binds
     * straight from suggestions.
     */
    void clearSuggestions() {
        try {
            suggestions.clear();
            recyclerViewSuggestionAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    enum SELECTION_CONSONANT {
        CONSONANTS1,
        CONSONANTS2,
        VOWELS

    }
    enum SELECTION_SYMBOLS {
        SYMBOLS1,
        SYMBOLS2

    }
    /**
     * Page family held in status, one per handler in onClick; GUDINTALU is set by the pages that
     * show input with each vowel sign, VATHULU by the conjunct pages.
     */
    enum STATUS {
        VOWELS,
        CONSONENTS,
        GUDINTALU,
        SYMBOLS,
        VATHULU
    }
    /**
     * Conjunct set held in statusVathulu; setVathuluSpecial leaves it unchanged so removing a sign
     * returns to the same set.
     */
    enum SELECTION_VATHULU {
        VATHULU1,
        VATHULU2
    }
    /**
     * Holds one suggestion item. Taps are acted on by the listener that onCreateViewHolder puts on
     * the inner item_suggestion TextView; the listener this holder sets on the item root has an
     * empty body.
     */
    private class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SuggestionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }


    }
}
