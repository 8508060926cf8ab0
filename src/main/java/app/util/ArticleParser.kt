/*
 * Splits marked-up article text into an ordered list of ArticleDescriptionModel entries, each
 * holding a numeric segment type and its text. parseArticle walks the text with a ^…^ matcher and
 * hands both the plain gaps and the span contents to appendSegments. appendSegments walks each
 * piece with a !…! matcher and appends entries to the one shared result list. Both keep a running
 * end offset to slice out the text between matches, and since . stops at line breaks, no span
 * crosses one.
 */
package app.util

import android.annotation.SuppressLint
import com.alvovan.adbanao.model.ArticleDescriptionModel
import java.util.regex.Matcher
import java.util.regex.Pattern

@SuppressLint("SuspiciousIndentation")
fun parseArticle(articleText: String?):List<ArticleDescriptionModel> {
    if (articleText == null) {
        return arrayListOf()
    }

    val result = arrayListOf<ArticleDescriptionModel>()

    val linkPattern: Pattern =  Pattern.compile("\\^(.*?)\\^")

    val linkMatcher: Matcher = linkPattern.matcher(articleText)

    var lastEnd: Int = 0
    while(linkMatcher.find()) {

      if (linkMatcher.start() > 0) {
         val normString = articleText.substring(lastEnd, linkMatcher.start())
          appendSegments(normString, true, result)
      }

        lastEnd = linkMatcher.end()
        // group(1) is the text between the ^ delimiters; appendSegments gives it type 1.
        val group = linkMatcher.group(1)
        appendSegments(group, false, result)
    }

    // matches() tests the whole text, and .*? may stretch over inner ^ characters, so any text
    // that starts and ends with ^ adds no tail; "a^b^c" instead ends with the tail "c" as type 0.
    if(!linkMatcher.matches()) {
        val tailText = articleText.substring(lastEnd, articleText.length - 1 + 1)
        if (tailText.isNotEmpty()) {
            appendSegments(tailText, true, result)
        }
    }

    return result
}

// Segment types: 0 = plain text, 1 = ^-delimited text, 2 = !-delimited text
fun appendSegments(
    source: String,
    normal: Boolean,
    result: java.util.ArrayList<ArticleDescriptionModel>
) {
    val boldPattern: Pattern =  Pattern.compile("\\!(.*?)\\!")
    val boldMatcher: Matcher = boldPattern.matcher(source)


    var lastInnerEnd: Int = 0
    var nextStartFound: Boolean = false
    // Example with normal true: "x!b!y" finds !b! at 1..4, adds (0,"x") and (2,"b"), then, as no
    // span follows, (0,"y"), and sets nextStartFound.
    while(boldMatcher.find()) {

        if (boldMatcher.start() > 0) {
            var plainText = source.substring(lastInnerEnd, boldMatcher.start())
                if (plainText.isNotEmpty()) {
                    result.add(ArticleDescriptionModel(if (normal) 0 else 1, plainText))
            lastInnerEnd = boldMatcher.end()
            val boldSpan = source.substring(boldMatcher.start(), boldMatcher.end())
                        val linkText = boldSpan.replace("!", "")
                        result.add(ArticleDescriptionModel(2, linkText))
                // A fresh matcher limited to the text after this span checks for a later !…! span
                // without moving boldMatcher.
                if (boldMatcher.end() < source.length && !boldPattern.matcher(source).region(boldMatcher.end(), source.length).find()) {
                    plainText = source.substring(boldMatcher.end(), source.length - 1 + 1)
                            result.add(ArticleDescriptionModel(if (normal) 0 else 1, plainText))
                }
            nextStartFound = true
        }
            continue
        }

        // A span at offset 0 has no leading text, so only the span itself is added.
        lastInnerEnd = boldMatcher.end()
        val linkText = boldMatcher.group().replace("!", "")
        result.add(ArticleDescriptionModel(2, linkText))
    }

    // The trailing remainder is added only when no bold span was preceded by text and source is not
    // one whole !…! span.
    if(!nextStartFound && !boldMatcher.matches()) {
        if (normal) {
            var text = source.substring(lastInnerEnd, source.length - 1 + 1)
            text = text.replace("\n", "\n")
            result.add(ArticleDescriptionModel(0, text))
        } else {
            val link = source.substring(lastInnerEnd, source.length - 1 + 1)
            result.add(ArticleDescriptionModel(1, link.replace("^", "")))
        }
    }
}
