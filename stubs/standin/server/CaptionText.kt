/*
 * Stands in for the summary service (a server that can't be had here): the text work behind the
 * stand-in server's answers. Everything is computed from the captions it is given: sentences are
 * split out, scored by the frequency of their content words, and the best ones are shaped per style.
 * It can't translate: when a language other than English is asked, the answer says which one.
 */
package standin.server

import kotlin.math.sqrt

class CaptionText(captions: String, private val title: String = "") {

    val sentences: List<String> = splitSentences(captions)
    private val words: List<List<String>> = sentences.map { contentWords(it) }
    private val freq: Map<String, Int> =
        words.flatten().groupingBy { it }.eachCount()

    /** Content words, most frequent first (ties: first seen first). */
    val keywords: List<String> = words.flatten().distinct().sortedByDescending { freq[it] }

    /** Words the captions write in lower case somewhere (so not names). */
    private val lowerWords: Set<String> =
        sentences.flatMap { Regex("(?<![\\p{L}'])\\p{Ll}[\\p{L}']*").findAll(it).map { m -> m.value }.toList() }.toSet()

    private val scores: List<Double> = words.map { ws ->
        if (ws.isEmpty()) 0.0 else ws.sumOf { freq[it] ?: 0 } / sqrt(ws.size.toDouble())
    }

    /** Indexes of the n best sentences, in the order they are spoken. */
    private fun topIndexes(n: Int, boost: (String) -> Double = { 1.0 }): List<Int> =
        sentences.indices.sortedByDescending { scores[it] * boost(sentences[it]) }.take(n).sorted()

    fun top(n: Int): List<String> = topIndexes(n).map { sentences[it] }

    /** The best sentence that holds the word, or null. */
    private fun bestWith(word: String, except: Set<Int> = emptySet()): Int? =
        sentences.indices.filter { it !in except && word in words[it] }.maxByOrNull { scores[it] }

    fun summary(style: String): String = when (style) {
        "detail_summary" -> top(minOf(10, maxOf(4, sentences.size * 3 / 5)))
            .chunked(3).joinToString("\n\n") { it.joinToString(" ") }
        "key_points" -> top(6).joinToString("\n") { "- $it" }
        "timeline_summary" -> {
            val parts = listOf("Beginning", "Middle", "End")
            val size = (sentences.size + 2) / 3
            sentences.indices.chunked(maxOf(1, size)).mapIndexed { i, part ->
                val best = part.sortedByDescending { scores[it] }.take(2).sorted()
                "${parts.getOrElse(i) { "End" }}:\n" + best.joinToString(" ") { sentences[it] }
            }.joinToString("\n\n")
        }
        "question_and_answer" -> questionAnswers(5)
            .joinToString("\n\n") { (q, a) -> "Q: $q\nA: $a" }
        "story_telling" -> {
            val links = listOf("It all starts here: ", "Then, ", "After that, ", "Along the way, ", "In the end, ")
            val best = top(5)
            "This is the story of \"${title.ifBlank { "this video" }}\".\n\n" + best.mapIndexed { i, s ->
                (if (i == best.lastIndex && i > 0) links.last() else links[minOf(i, links.size - 2)]) + lowerFirst(s)
            }.joinToString(" ")
        }
        "step_by_step_guide" -> top(7).mapIndexed { i, s -> "Step ${i + 1}: $s" }.joinToString("\n")
        "technical_analysis" -> {
            val terms = keywords.take(5)
            val used = mutableSetOf<Int>()
            "Key terms: " + terms.joinToString(", ") { "$it (${freq[it]})" } + "\n\n" +
                terms.mapNotNull { t -> bestWith(t, used)?.let { used += it; "* $t: ${sentences[it]}" } }
                    .joinToString("\n") +
                "\n\nCoverage: ${sentences.size} sentences, ${words.sumOf { it.size }} content words."
        }
        "tips_and_tricks" -> topIndexes(5) { s -> if (ADVICE.any { s.lowercase().contains(it) }) 2.0 else 1.0 }
            .mapIndexed { i, it -> "Tip ${i + 1}: ${sentences[it]}" }.joinToString("\n")
        else -> top(3).joinToString(" ") // brief_summary
    }

    /** Question/answer pairs from the best sentences: "X is Y" asks "What is X?", else about a key word. */
    fun questionAnswers(n: Int): List<Pair<String, String>> {
        val asked = mutableSetOf<String>()
        return topIndexes(sentences.size).sortedByDescending { scores[it] }.mapNotNull { i ->
            val q = definitionQuestion(sentences[i])
                ?: words[i].maxByOrNull { freq[it] ?: 0 }?.let { "What does the video say about \"$it\"?" }
            if (q == null || !asked.add(q)) null else q to sentences[i]
        }.take(n)
    }

    /** Multiple-choice questions: a key word blanked out, the answer among words of other sentences. */
    fun quiz(count: Int): List<Triple<String, List<String>, Int>> {
        val asked = mutableSetOf<String>()
        return topIndexes(sentences.size).sortedByDescending { scores[it] }.mapNotNull { i ->
            // the most frequent word of the sentence that no earlier question has blanked out
            val answer = words[i].filter { it.length >= 4 && it !in asked }.maxByOrNull { freq[it] ?: 0 }
                ?: return@mapNotNull null
            val blanked = sentences[i].replaceFirst(Regex("(?i)\\b${Regex.escape(answer)}\\b"), "_____")
            val distractors = keywords.filter { it != answer && it.length >= 4 && it !in words[i] }.take(3)
            if (distractors.isEmpty()) return@mapNotNull null
            val options = (distractors + answer).shuffled(java.util.Random(sentences[i].hashCode().toLong()))
            asked += answer
            Triple(blanked, options, options.indexOf(answer))
        }.take(count)
    }

    /** Branches: the top key words; leaves: short phrases of the sentences that hold them. */
    fun mindMap(branches: Int): List<Pair<String, List<String>>> = keywords.take(branches).map { word ->
        word.replaceFirstChar { it.uppercase() } to sentences.indices.filter { word in words[it] }
            .sortedByDescending { scores[it] }.take(3).map { phrase(sentences[it], word) }.distinct()
    }

    /** Cards: a question or a key term on the front, its sentence on the back. */
    fun flashCards(count: Int): List<Pair<String, String>> {
        val used = mutableSetOf<String>()
        return topIndexes(sentences.size).sortedByDescending { scores[it] }.mapNotNull { i ->
            val front = definitionQuestion(sentences[i])
                ?: words[i].filter { it !in used }.maxByOrNull { freq[it] ?: 0 }?.replaceFirstChar { it.uppercase() }
            if (front == null || !used.add(front.lowercase())) null else front to sentences[i]
        }.take(count)
    }

    /** The sentences sharing most words with the message; a fallback when none shares one. */
    fun reply(message: String): String {
        val asked = contentWords(message).map(::stem).toSet()
        val shared = words.map { ws -> ws.map(::stem).toSet().count { it in asked } }
        val most = shared.maxOrNull() ?: 0
        if (most == 0) {
            return "I could not find that in this video. It is mainly about " +
                keywords.take(3).joinToString(", ") + ". " + top(1).joinToString(" ")
        }
        return sentences.indices.filter { shared[it] > 0 }
            .sortedWith(compareByDescending<Int> { shared[it] }.thenByDescending { scores[it] })
            .take(2).sorted().joinToString(" ") { sentences[it] }
    }

    /** The sentence or phrase with its first word in lower case, unless that word is a name. */
    private fun lowerFirst(s: String): String {
        val first = s.substringBefore(" ").trimEnd(',', ';', ':')
        return if (first.lowercase() in lowerWords) s.replaceFirstChar { it.lowercase() } else s
    }

    private fun definitionQuestion(sentence: String): String? =
        DEFINITION.find(sentence)?.let { m ->
            val subject = m.groupValues[2].trim()
            val subjectWords = subject.split(" ")
            val next = m.groupValues[4].substringBefore(" ").lowercase()
            val plain = if (subjectWords.size > 1 && subjectWords[1].first().isLowerCase()) subject.lowercase() else lowerFirst(subject)
            // "X is a ...", "X are fresh ...", not "X is stored ..." nor "X are not ..."
            if (subjectWords.size > 5 || subjectWords[0].lowercase() in STOP ||
                next in STOP && next !in setOf("a", "an", "the") || Regex(".*(ed|ly|ing)").matches(next)) null
            else "What ${m.groupValues[3].lowercase()} ${m.groupValues[1].lowercase()}$plain?"
        }

    companion object {
        private val STOP = ("a an and are as at be been but by can could did do does for from had has have he her " +
            "here his how i if in into is it its just like more most much my no not now of on one only or our " +
            "out so some such than that the their them then there these they this those to too up us very was " +
            "we were what when where which while who why will with would you your also about all any because " +
            "each every get gets got make makes many may might must other over same should still way well " +
            "let lets going really thing things something it's that's don't you're we're they're").split(" ").toSet()
        private val ADVICE = listOf("should", "try", "use ", "avoid", "remember", "make sure", "always", "never",
            "keep", "tip", "best", "better", "don't", "helps")
        private val DEFINITION = Regex("^(The |A |An )?([A-Za-z][\\w -]{1,40}?) (is|are|was|were) (.{8,})$")

        fun splitSentences(captions: String): List<String> {
            val text = captions.lines()
                .map { it.replace(Regex("^\\s*\\[?\\d{1,2}(:\\d{2}){1,2}\\]?\\s*"), "").trim() }
                .filter { it.isNotEmpty() }.joinToString(" ")
                .replace(Regex("\\s+"), " ").trim()
            if (text.isEmpty()) return emptyList()
            return text.split(Regex("(?<=[.!?])\\s+")).flatMap { s ->
                val ws = s.split(" ")
                if (ws.size <= 40) listOf(s) else ws.chunked(20).map { it.joinToString(" ") }
            }.filter { it.any(Char::isLetterOrDigit) }
        }

        fun contentWords(text: String): List<String> =
            Regex("\\p{L}[\\p{L}\\p{N}'-]*").findAll(text.lowercase()).map { it.value.trim('\'', '-') }
                .filter { it.length >= 3 && it !in STOP }.toList()

        private fun stem(w: String) = if (w.length > 4 && w.endsWith("s") && !w.endsWith("ss")) w.dropLast(1) else w


        /** The clause of the sentence holding the word, at most 8 words. */
        fun phrase(sentence: String, word: String): String {
            val clause = sentence.split(Regex("[,;:]\\s*|\\s+-\\s+"))
                .firstOrNull { contentWords(it).contains(word) } ?: sentence
            val ws = clause.trim().trimEnd('.', '!', '?').split(" ")
            if (ws.size <= 8) return ws.joinToString(" ")
            val at = ws.indexOfFirst { contentWords(it).contains(word) }.coerceAtLeast(0)
            val from = (at - 3).coerceIn(0, ws.size - 8)
            return ws.subList(from, from + 8).joinToString(" ") + "..."
        }
    }
}
