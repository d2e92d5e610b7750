/*
 * Holds precompiled regular expressions for reading season and episode numbers and for cleaning
 * raw titles, shared as public static fields. cleanTitle removes bracketed text and quality tags,
 * then collapses separators. stripSeasonPrefix cuts a title before its first season marker and
 * trims the trailing punctuation.
 */
package app.flix.ui;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class SeriesTitleParser {
   public static final Regex seasonEpisodePattern;
   public static final Regex xEpisodePattern;
   public static final Regex seasonWordEpisodePattern;
   public static final Regex episodeOnlyPattern;
   public static final Regex seasonOnlyPattern;
   public static final Regex seasonPrefixPattern;
   public static final Regex whitespacePattern;
   public static final Regex qualityTagPattern;
   public static final Regex bracketPattern;
   public static final Regex separatorPattern;
   public static final Regex posterKeywordPattern;

   static {
      // Matches forms such as "S01E02" or "S1 - E 2"; group 1 is the season (up to 3 digits) and
      // group 2 the episode (up to 4). It is case-sensitive.
      seasonEpisodePattern = new Regex("S\\s*(\\d{1,3})\\s*[-._ ]?\\s*E\\s*(\\d{1,4})");
      // Matches "2x05"-style numbering as season and episode groups.
      xEpisodePattern = new Regex("\\b(\\d{1,3})\\s*x\\s*(\\d{1,4})\\b");
      // Matches "Season 2 Episode 5" or "Season 2: Ep. 5".
      seasonWordEpisodePattern = new Regex("\\bSeason\\s*(\\d{1,3})\\s*[-._,: ]*\\s*(?:Episode|Ep\\.?)\\s*(\\d{1,4})\\b");
      // Matches an episode number alone, as in "Episode 7", "Ep.7" or "E7".
      episodeOnlyPattern = new Regex("\\b(?:Episode\\s*|Ep\\.?\\s*|E)(\\d{1,4})\\b");
      // Matches a season number alone, as in "Season 3" or "S3".
      seasonOnlyPattern = new Regex("\\b(?:Season\\s*|S)(\\d{1,3})\\b");
      // An uppercase S, digits, then whitespace. It has no word boundary, so it can also match
      // inside a word.
      seasonPrefixPattern = new Regex("S(\\d+)\\s");
      whitespacePattern = new Regex("\\s+");
      // COMMENTS mode ignores the newlines and indentation inside the pattern, and IGNORE_CASE
      // lets "1080P", "web-dl" or "X265" match.
      qualityTagPattern = new Regex("\\b(\n            \\d{3,4}[pi]|4K|UHD|FHD|HD|SD|HDR\\d*|\n            x264|x265|H\\.?26[45]|HEVC|AVC|DIVX|XVID|\n            WEB[-.]?DL|WEB[-.]?RIP|WEBRIP|BLU[-.]?RAY|BDRIP|BRRIP|HDTV|DVDRIP|REMUX|\n            AAC\\d*|AC3|EAC3|DD[P+]?\\d?(\\.\\d)?|DTS(-HD)?|TRUEHD|ATMOS|MP3|\n            MULTI|DUAL|SUBBED|SUBS|DUBBED|VOSTFR|\n            AMZN|DSNP|HMAX|PCOK|\n            PROPER|REPACK|INTERNAL|VIP\n        )\\b", H.b_2.Z2(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.COMMENTS}));
      // Removes one bracketed span at a time; any closing bracket ends it, so "(2019)" and "[HD]"
      // both go.
      bracketPattern = new Regex("[\\[({][^\\])}]*[\\])}]");
      // Runs of whitespace, dots, underscores, hyphens, en dashes and pipes become a single space.
      separatorPattern = new Regex("[\\s._\\-\u2013|]+");
      posterKeywordPattern = new Regex("poster|cover|boxart|box_art");
   }

   // Strips bracketed parts, quality tags and separators; yields "" when fewer than two characters or only digits remain.
   public static String cleanTitle(String raw) {
      app.graphics.M_2.t0(raw, "raw");
      // Inputs shorter than two characters are rejected before any regex runs.
      if (raw.length() < 2) {
         return "";
      }

      // Brackets go first so that tags inside them, as in "[1080p]", disappear with them.
      String withoutBrackets = bracketPattern.replace(raw, " ");
      String withoutTags = qualityTagPattern.replace(withoutBrackets, " ");
      String cleaned = S2.o_2.v1(S2.o_2.u1(separatorPattern.replace(withoutTags, " ")).toString(), '-', '\u2013', '|', '.', '_', ' ');
      if (cleaned.length() >= 2) {
         // A result made only of digits, such as "2019", counts as no title and yields "".
         for (int position = 0; position < cleaned.length(); position++) {
            if (!Character.isDigit(cleaned.charAt(position))) {
               return cleaned;
            }
         }
      }

      return "";
   }

   public static String stripSeasonPrefix(String title) {
      String trimmed = title;
      MatchResult match = seasonPrefixPattern.find(title, 0);
      if (match != null) {
         // Keeps only the text before the match. Example: "Show S01 E02" keeps "Show ".
         trimmed = title.substring(0, match.getRange().getFirst());
         app.graphics.M_2.s0(trimmed, "substring(...)");
         trimmed = S2.o_2.u1(trimmed).toString();
      }

      String stripped = S2.o_2.w1(trimmed, '-', '\u2013', ' ', '|', ':', ',');
      return S2.o_2.u1(stripped).toString();
   }
}
