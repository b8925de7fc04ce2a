/*
 * Checks suggestions from the bundled word database by typing through Keyboard and reading
 * fragment.suggestions. The first letter lists stored words, later letters narrow them, and a
 * tapped suggestion replaces the partial word and moves to first place. A word typed in one go is
 * stored at a separator, except for words typed with a backspace or a symbol and one-letter words.
 */
package com.gmail.cjpthoughts.kannadakeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {
    @Test
    public void firstLetterQueriesTheBundledWordsAndLaterLettersNarrowThem() throws Exception {
        Keyboard keyboard = new Keyboard().tap("ಕ");
        // The seven stored ಕ words, most used first.
        assertEquals(List.of("ಕನ್ನಡ", "ಕರ್ನಾಟಕ", "ಕೆಲಸ", "ಕಾಲ", "ಕೈ", "ಕಣ್ಣು", "ಕಥೆ"), keyboard.suggestions());
        keyboard.tap("key27", "ನ");
        // After ಕನ only words that begin that way remain.
        assertEquals(List.of("ಕನ್ನಡ"), keyboard.suggestions());
    }

    @Test
    public void tappedSuggestionReplacesThePartWordAndComesFirstNextTime() throws Exception {
        Keyboard keyboard = new Keyboard().tap("ನ", "key27", "___", "ಕ", "key27", "ಕಥೆ");
        // The suggestion replaces the typed ಕ, adds a space after it, and empties the strip.
        assertEquals("ನ ಕಥೆ ", keyboard.text());
        assertTrue(keyboard.suggestions().isEmpty());
        keyboard.tap("ಕ");
        // The tap raised the count for ಕಥೆ, so it now comes before ಕನ್ನಡ.
        assertEquals("ಕಥೆ", keyboard.suggestions().get(0));
    }

    @Test
    public void wordTypedInOneGoIsLearnedAtTheSeparator() throws Exception {
        // ಕಟ, typed as two letters and ended by a comma, is stored and then offered for ಕ.
        Keyboard keyboard = new Keyboard().tap("ಕ", "key27", "ಟ", "key27", ",", "ಕ");
        assertTrue(keyboard.suggestions().contains("ಕಟ"));
    }

    @Test
    public void wordsWithABackspaceOrSymbolAndOneLetterWordsAreNotLearned() throws Exception {
        // ಟಟ typed with a backspace, ೧ಟಡ with a symbol and the one-letter ಟ are each ended by a
        // space; ಟ still has no suggestions, so none of them was stored, and the bundled words
        // have none under ಟ.
        Keyboard keyboard = new Keyboard().tap("ಟ", "key27", "←", "ಟ", "key27", "ಟ", "key27", "___");
        keyboard.tap("@", "೧", "ಮ", "ಟ", "key27", "ಡ", "key27", "___");
        keyboard.tap("ಟ", "key27", "___", "ಟ");
        assertEquals(List.of(), keyboard.suggestions());
    }
}
