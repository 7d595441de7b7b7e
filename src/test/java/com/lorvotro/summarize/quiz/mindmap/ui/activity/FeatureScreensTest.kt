/*
 * Exercises the four screens opened from the generate screen: quiz, flash cards, mind map and
 * chat. Each is built from the intent the generate screen starts. Every test first generates a
 * summary for the test video through the home tab and waits until the generate screen's row id is
 * set. It then checks what the feature screen shows against Globals.captions. The last test stores
 * all three generated features and reloads the row from the database into Globals.videoData. It
 * then reopens the screens through the history path with empty captions and compares what each
 * shows with the first run.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport.app
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport.idleUntil
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Quiz, mind map, flash cards and chat, each opened from the generate screen after a summary. */
@RunWith(RobolectricTestRunner::class)
class FeatureScreensTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    /** The test video from the home tab, then the generate screen until its row is saved. */
    private fun generate(): GenerateActivity {
        val generate = AppTestSupport.generateFromHome().setup().get()
        // The id turns non-zero once the summary's row is saved, and this waits for that before
        // any feature screen opens.
        idleUntil { generate.id != 0 }
        return generate
    }

    /**
     * Clicks the button and takes the next intent that names a component. It checks that the
     * intent targets the expected class, then builds and sets up that activity from it.
     */
    private fun <A : Activity> open(from: Activity, button: View, type: Class<A>): A {
        button.performClick()
        val intent = AppTestSupport.nextStartedActivity(from)
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * True only for non-blank text found verbatim inside Globals.captions.
     */
    private fun inCaptions(text: CharSequence) = text.isNotBlank() && Globals.captions.contains(text)

    @Test
    fun aQuizFromTheCaptionsIsAnsweredToTheScore() {
        val generate = generate()
        val quiz = open(generate, generate.mViewBinding.btnQuiz, PlayingQuizActivity::class.java)
        val b = quiz.mViewBinding
        idleUntil { b.layoutQuiz.visibility == View.VISIBLE }
        // a caption sentence with one word blanked out
        val parts = b.txtQuestion.text.split("_____")
        // Exactly one blank is required, and the longer side, trimmed, must be a caption fragment.
        // For example, "Worms _____ the leaves" splits into "Worms " and " the leaves", and "the
        // leaves" is checked.
        assertTrue(parts.size == 2 && inCaptions(parts.maxBy { it.length }.trim()))
        var rights = 0
        var questions = 0
        // Answering goes on until the quiz layout hides, which this test reads as the end of the
        // quiz.
        while (b.layoutQuiz.visibility == View.VISIBLE) {
            questions++
            b.layoutAnswers.getChildAt(0).performClick()
            b.layoutAnswers.getChildAt(1).performClick() // only the first tap counts
            val result = b.txtResult.text.toString()
            // Any result other than the right text must be exactly the wrong text.
            if (result == quiz.getString(R.string.quiz_right)) rights++
            else assertEquals(quiz.getString(R.string.quiz_wrong), result)
            b.btnNext.performClick()
        }
        assertTrue(questions > 1)
        // The final score must be quiz_score formatted with this loop's counts; for example, 3
        // right of 5 questions gives quiz_score with 3 and 5.
        assertEquals(quiz.getString(R.string.quiz_score, rights, questions), b.txtScore.text.toString())
    }

    @Test
    fun aFlashCardTurnsAndNextPreviousStopAtTheEnds() {
        val generate = generate()
        val cards = open(generate, generate.mViewBinding.btnFlashCard, FlashCardActivity::class.java)
        val b = cards.mViewBinding
        // Before generating, the screen shows its generate layout rather than a card.
        assertEquals(View.VISIBLE, b.layoutGen.visibility)
        b.btnGenerate.performClick()
        idleUntil { b.layoutBody.visibility == View.VISIBLE && b.txtContent.text.isNotEmpty() }
        val front = b.txtContent.text.toString()
        // Tapping the card turns it to its back, and a second tap turns it to the front again.
        b.layoutCard.performClick()
        assertTrue(inCaptions(b.txtContent.text)) // the back is a caption sentence
        b.layoutCard.performClick()
        assertEquals(front, b.txtContent.text.toString())

        // Previous on the first card leaves that card shown.
        b.btnPrevious.performClick()
        assertEquals(front, b.txtContent.text.toString())
        var steps = 0
        // Next is clicked until it disables, and steps counts the clicks, so it ends as the last
        // card's index.
        while (b.btnNext.isEnabled) {
            b.btnNext.performClick()
            steps++
        }
        val last = b.txtContent.text.toString()
        // A click on the disabled Next leaves the last card shown.
        b.btnNext.performClick()
        assertEquals(last, b.txtContent.text.toString())
        // Going back the same number of steps must reach the first card, with Previous then
        // disabled.
        repeat(steps) { b.btnPrevious.performClick() }
        assertEquals(front, b.txtContent.text.toString())
        assertTrue(!b.btnPrevious.isEnabled && steps > 0)
    }

    @Test
    fun theMindMapIsATreeOfTheCaptions() {
        val generate = generate()
        val map = open(generate, generate.mViewBinding.btnMindMap, MindMapActivity::class.java)
        val tree = map.mViewBinding.layoutTree
        // The tree's rows appear after the screen starts, so the test waits for the first one.
        idleUntil { tree.childCount > 0 }
        val rows = (0 until tree.childCount).map { tree.getChildAt(it) as TextView }
        assertEquals(Globals.titleVideo, rows[0].text.toString())
        // branches, then leaves indented further: words and phrases of the captions
        val depths = rows.map { it.paddingLeft }.distinct().sorted()
        assertEquals(3, depths.size)
        // Leaves are the rows with the largest indent.
        val leaves = rows.filter { it.paddingLeft == depths[2] }
        assertTrue(leaves.isNotEmpty())
        // Each leaf, without its bullet, must hold a word longer than three letters that occurs in
        // the captions. For example, "• compost bin" passes on "compost".
        assertTrue(leaves.all { leaf -> leaf.text.removePrefix("• ").split(' ').any { it.length > 3 && Globals.captions.contains(it) } })
    }

    @Test
    fun aChatQuestionIsAnsweredFromTheCaptionsAndAnEmptyOneIsNotSent() {
        val generate = generate()
        val chat = open(generate, generate.mViewBinding.btnChat, AIChatActivity::class.java)
        val b = chat.mViewBinding
        // A whitespace-only message must not be sent, so no message views may appear.
        b.edtMessage.setText("   ")
        b.btnSend.performClick()
        // This runs the looper one 100 ms step, so a message posted by mistake would show up in
        // the count.
        idleUntil { true }
        assertEquals(0, b.layoutMessages.childCount)

        b.edtMessage.setText("Where should the compost bin go?")
        b.btnSend.performClick()
        // Two children are expected: the question and then the reply.
        idleUntil { b.layoutMessages.childCount == 2 }
        val reply = (b.layoutMessages.getChildAt(1) as TextView).text.toString()
        // The failure message is the reply itself, so a mismatch shows what was answered.
        assertTrue(reply, reply.contains("choose a shady spot for your compost bin"))
        // Sending also clears the input field.
        assertEquals("", b.edtMessage.text.toString())
    }

    /** Another day: the row opened from history shows its stored quiz, mind map and cards at once. */
    @Test
    fun storedContentIsShownAgainWithoutANewRequest() {
        val generate = generate()
        val quiz = open(generate, generate.mViewBinding.btnQuiz, PlayingQuizActivity::class.java)
        // Opening the quiz screen is expected to put generated questions on Globals.videoData, and
        // the wait is for that.
        idleUntil { Globals.videoData?.quizs != null }
        val map = open(generate, generate.mViewBinding.btnMindMap, MindMapActivity::class.java)
        idleUntil { Globals.videoData?.mindMaps != null }
        val cards = open(generate, generate.mViewBinding.btnFlashCard, FlashCardActivity::class.java)
        cards.mViewBinding.btnGenerate.performClick()
        idleUntil { Globals.videoData?.flashCards != null }

        // Reloading the row from the database shows the three features were saved, not only held
        // in memory.
        Globals.videoData = app.dataManager.getVideoById(generate.id).blockingGet()
        val history = Robolectric.buildActivity(
            GenerateActivity::class.java,
            Intent(app, GenerateActivity::class.java).putExtra("TYPE_GENERATE_SUMMARY", "TYPE_HISTORY")
        ).setup().get()
        Globals.captions = "" // a new request would fail now: the service refuses empty captions
        // each shows its stored content as it starts
        val quiz2 = open(history, history.mViewBinding.btnQuiz, PlayingQuizActivity::class.java)
        assertEquals(View.VISIBLE, quiz2.mViewBinding.layoutQuiz.visibility)
        // The same first question as the first run shows that the stored quiz was used.
        assertEquals(quiz.mViewBinding.txtQuestion.text, quiz2.mViewBinding.txtQuestion.text)
        val map2 = open(history, history.mViewBinding.btnMindMap, MindMapActivity::class.java)
        // An equal row count shows the stored mind map was rebuilt.
        assertEquals(map.mViewBinding.layoutTree.childCount, map2.mViewBinding.layoutTree.childCount)
        val cards2 = open(history, history.mViewBinding.btnFlashCard, FlashCardActivity::class.java)
        assertEquals(View.VISIBLE, cards2.mViewBinding.layoutBody.visibility)
        // The first card matches the first run's, with no generate step needed.
        assertEquals(cards.mViewBinding.txtContent.text, cards2.mViewBinding.txtContent.text)
    }
}
