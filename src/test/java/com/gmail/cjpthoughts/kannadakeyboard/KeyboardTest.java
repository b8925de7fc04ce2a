/*
 * Checks typing across the keyboard's pages through the Keyboard driver: the start page,
 * consonants with vowel signs and conjuncts, the ಂ and ಃ switches, vowels, the second consonant
 * page, the symbol pages, separators, backspace, and keeping the text across stop and recreate.
 * Each test builds a new Keyboard, so it starts on the first consonant page with an empty field.
 * Expected values are the labels the keys show, compared through labels() and text().
 */
package com.gmail.cjpthoughts.kannadakeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * The 26 visible labels of the first consonant page, in key order; several tests expect typing
     * to return to exactly this page.
     */
    static final List<String> CONSONANTS1 = List.of("ಕ", "ಚ", "ಟ", "ತ", "ಪ", "ಯ", "ರ", "ಗ", "ಜ", "ಡ", "ದ", "ಬ",
            "ಲ", "ವ", "...", "ಅ", "ನ", "ಮ", "ಸ", "ಹ", "←", "@", ",", ".", "↵", "___");

    @Test
    public void startsOnTheFirstConsonantPage() throws Exception {
        Keyboard keyboard = new Keyboard();
        assertEquals(CONSONANTS1, keyboard.labels());
        // icon5 is expected to show ಮ, the same letter the chat head floats.
        assertEquals("ಮ", ((TextView) keyboard.activity.findViewById(R.id.icon5)).getText().toString());
        for (int id : new int[]{R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.recycler_Suggestions}) {
            assertEquals(View.VISIBLE, keyboard.activity.findViewById(id).getVisibility());
        }
        assertEquals("", keyboard.text());
        assertTrue(keyboard.suggestions().isEmpty());
    }

    @Test
    public void typesSyllablesThroughTheVowelSignAndConjunctPages() throws Exception {
        // A consonant opens its vowel-sign page, and a vowel sign opens the conjunct page; there a
        // tap types the syllable and returns to CONSONANTS1.
        Keyboard keyboard = new Keyboard().tap("ಕ", "ಕಿ", "ಕ್ಕಿ");
        assertEquals("ಕ್ಕಿ", keyboard.text());
        assertEquals(CONSONANTS1, keyboard.labels());
        // Tapping ್ರ on the conjunct page changes its labels, so the next tap can choose ಸ್ತ್ರೀ.
        keyboard.tap("ಸ", "ಸೀ", "್ರ", "ಸ್ತ್ರೀ");
        // Tapping ಸ twice reaches the conjunct page with no vowel sign, where ... leads to further
        // conjuncts such as ಸ್ಫ.
        keyboard.tap("ಸ", "ಸ", "...", "ಸ್ಫ");
        // ಂ on the vowel-sign page makes ನಂ a label, and key27 then types it.
        keyboard.tap("ನ", "ಂ", "ನಂ", "key27");
        // The four syllables, in the order they were typed: ಕ್ಕಿ, ಸ್ತ್ರೀ, ಸ್ಫ, ನಂ.
        assertEquals("ಕ್ಕಿಸ್ತ್ರೀಸ್ಫನಂ", keyboard.text());
    }

    @Test
    public void signSwitchesTurnOffOnASecondTap() throws Exception {
        Keyboard keyboard = new Keyboard().tap("ಕ", "ಂ");
        // ಂ adds its sign to the vowel-sign labels, and a second tap takes it off: the second
        // label goes from ಕಿ to ಕಿಂ and back.
        assertEquals("ಕಿಂ", keyboard.labels().get(1));
        keyboard.tap("ಂ");
        assertEquals("ಕಿ", keyboard.labels().get(1));
        keyboard.tap("ಃ");
        assertEquals("ಕಿಃ", keyboard.labels().get(1));
        // ಃ is switched off again, and ಕ then opens the conjunct page, whose first label is ಕ್ಕ.
        keyboard.tap("ಃ", "ಕ");
        String[] signs = {"್ಯ", "್ರ", "್ಲ", "್ವ"};
        // i from 0 to 3 taps key23 to key26, adding ್ಯ, ್ರ, ್ಲ and ್ವ in turn to the first label;
        // a second tap of the same key removes the sign.
        for (int i = 0; i < signs.length; ++i) {
            keyboard.tap("key" + (23 + i));
            assertEquals("ಕ್ಕ" + signs[i], keyboard.labels().get(0));
            keyboard.tap("key" + (23 + i));
            assertEquals("ಕ್ಕ", keyboard.labels().get(0));
        }
    }

    @Test
    public void visargaWithAVowelSignStaysOnTheConjunctPage() throws Exception {
        // With ಃ on, choosing ಕಿಃ leads to the conjunct page, whose first label keeps the sign.
        Keyboard keyboard = new Keyboard().tap("ಕ", "ಃ", "ಕಿಃ");
        assertEquals("ಕ್ಕಿಃ", keyboard.labels().get(0));
        // ್ಯ goes before the vowel sign, so the chosen label types ಕ್ಕ್ಯಿಃ.
        keyboard.tap("್ಯ", "ಕ್ಕ್ಯಿಃ");
        assertEquals("ಕ್ಕ್ಯಿಃ", keyboard.text());
    }

    @Test
    public void typesVowelsAndTheSecondConsonantPage() throws Exception {
        Keyboard keyboard = new Keyboard().tap("ಅ");
        // ಅ opens the vowel page, whose first seven labels are checked.
        assertEquals(List.of("ಅ", "ಇ", "ಉ", "ಋ", "ಎ", "ಒ", "ಌ"), keyboard.labels().subList(0, 7));
        keyboard.tap("ಂ");
        assertEquals("ಅಂ", keyboard.labels().get(0));
        // ಂ is switched off again before ಆ is typed, and typing returns to the first consonant
        // page.
        keyboard.tap("ಂ", "ಆ");
        assertEquals(CONSONANTS1, keyboard.labels());
        // ... on the first consonant page switches to the second one.
        keyboard.tap("...");
        assertEquals(List.of("ಖ", "ಛ", "ಠ", "ಥ", "ಫ", "ಙ", "ಱ"), keyboard.labels().subList(0, 7));
        // key27 after ಖ types it as it is, and the keyboard returns to the first page.
        keyboard.tap("ಖ", "key27");
        assertEquals("ಆಖ", keyboard.text());
        assertEquals(CONSONANTS1, keyboard.labels());
    }

    @Test
    public void typesOnBothSymbolPagesAndReturns() throws Exception {
        // @ opens the first symbol page and ... the second one; ಮ there types nothing and returns
        // to CONSONANTS1.
        Keyboard keyboard = new Keyboard().tap("@", "೧", "...", "!", "ಮ");
        assertEquals("೧!", keyboard.text());
        assertEquals(CONSONANTS1, keyboard.labels());
        // Opening the symbols again starts on the first page at ೦, and ... then shows the page
        // that starts with !.
        keyboard.tap("@");
        assertEquals("೦", keyboard.labels().get(0));
        keyboard.tap("...");
        assertEquals("!", keyboard.labels().get(0));
    }

    @Test
    public void typesSeparatorsAndDeletes() throws Exception {
        // Backspace on an empty field leaves it empty.
        Keyboard keyboard = new Keyboard().tap("←");
        assertEquals("", keyboard.text());
        // ___ types a space and ↵ a newline; the last ← removes only the comma.
        keyboard.tap("ಕ", "key27", "___", "↵", ".", ",", "←");
        assertEquals("ಕ \n.", keyboard.text());
    }

    @Test
    public void textSurvivesLeavingAndComingBack() throws Exception {
        Keyboard keyboard = new Keyboard().tap("ಕ", "key27", "ನ", "key27");
        // Stopping and restarting keeps the text and puts the cursor after both characters, at
        // position 2.
        keyboard.controller.pause().stop().restart().start().resume();
        assertEquals("ಕನ", keyboard.text());
        assertEquals(2, keyboard.fragment.editText.getSelectionStart());
        keyboard.controller.recreate(); // a rotation rebuilds the view from its saved state
        // recreate builds a new activity and fragment, while the driver's fields still point at
        // the old ones, so the field is read from the rebuilt fragment.
        MainActivityFragment rebuilt = (MainActivityFragment) keyboard.controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        assertEquals("ಕನ", rebuilt.editText.getText().toString());
    }
}
