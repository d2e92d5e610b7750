package app.flix.ui;

import kotlin.text.RegexOption;

public abstract class SeriesTitleParser {
   public static final S2.h_2 seasonEpisodePattern;
   public static final S2.h_2 xEpisodePattern;
   public static final S2.h_2 seasonWordEpisodePattern;
   public static final S2.h_2 episodeOnlyPattern;
   public static final S2.h_2 seasonOnlyPattern;
   public static final S2.h_2 seasonPrefixPattern;
   public static final S2.h_2 whitespacePattern;
   public static final S2.h_2 qualityTagPattern;
   public static final S2.h_2 bracketPattern;
   public static final S2.h_2 separatorPattern;
   public static final S2.h_2 posterKeywordPattern;

   static {
      // Matches forms such as "S01E02" or "S1 - E2", allowing at most 3 season and 4 episode
      // digits.
      seasonEpisodePattern = new S2.h_2("S\\s*(\\d{1,3})\\s*[-._ ]?\\s*E\\s*(\\d{1,4})", 0);
      xEpisodePattern = new S2.h_2("\\b(\\d{1,3})\\s*x\\s*(\\d{1,4})\\b", 0);
      seasonWordEpisodePattern = new S2.h_2("\\bSeason\\s*(\\d{1,3})\\s*[-._,: ]*\\s*(?:Episode|Ep\\.?)\\s*(\\d{1,4})\\b", 0);
      episodeOnlyPattern = new S2.h_2("\\b(?:Episode\\s*|Ep\\.?\\s*|E)(\\d{1,4})\\b", 0);
      seasonOnlyPattern = new S2.h_2("\\b(?:Season\\s*|S)(\\d{1,3})\\b", 0);
      seasonPrefixPattern = new S2.h_2("S(\\d+)\\s", 0);
      whitespacePattern = new S2.h_2("\\s+");
      // COMMENTS mode makes the layout whitespace and newlines in the pattern insignificant;
      // IGNORE_CASE matches tags in any case.
      qualityTagPattern = new S2.h_2("\\b(\n            \\d{3,4}[pi]|4K|UHD|FHD|HD|SD|HDR\\d*|\n            x264|x265|H\\.?26[45]|HEVC|AVC|DIVX|XVID|\n            WEB[-.]?DL|WEB[-.]?RIP|WEBRIP|BLU[-.]?RAY|BDRIP|BRRIP|HDTV|DVDRIP|REMUX|\n            AAC\\d*|AC3|EAC3|DD[P+]?\\d?(\\.\\d)?|DTS(-HD)?|TRUEHD|ATMOS|MP3|\n            MULTI|DUAL|SUBBED|SUBS|DUBBED|VOSTFR|\n            AMZN|DSNP|HMAX|PCOK|\n            PROPER|REPACK|INTERNAL|VIP\n        )\\b", H.b_2.Z2(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.COMMENTS}));
      // Removes one level of (), [] or {} content; the open and close brackets may differ.
      bracketPattern = new S2.h_2("[\\[({][^\\])}]*[\\])}]");
      separatorPattern = new S2.h_2("[\\s._\\-\u2013|]+");
      posterKeywordPattern = new S2.h_2("poster|cover|boxart|box_art", 0);
   }

   // Strips bracketed parts, quality tags and separators; yields "" when fewer than two characters or only digits remain.
   public static String cleanTitle(String raw) {
      app.graphics.M_2.t0(raw, "raw");
      // Inputs shorter than two characters are treated as untitled.
      if (raw.length() < 2) {
         return "";
      }

      String withoutBrackets = bracketPattern.f(raw, " ");
      String withoutTags = qualityTagPattern.f(withoutBrackets, " ");
      // Runs of separators collapse to one space, then leading and trailing separator characters
      // are trimmed.
      String cleaned = S2.o_2.v1(S2.o_2.u1(separatorPattern.f(withoutTags, " ")).toString(), '-', '\u2013', '|', '.', '_', ' ');
      if (cleaned.length() >= 2) {
         for (int position = 0; position < cleaned.length(); position++) {
            // A title made only of digits, such as "2024", yields "".
            if (!Character.isDigit(cleaned.charAt(position))) {
               return cleaned;
            }
         }
      }

      return "";
   }

   public static String stripSeasonPrefix(String title) {
      String trimmed = title;
      S2.f_2 match = seasonPrefixPattern.b(title, 0);
      if (match != null) {
         // Keeps only the text before the first "S<digits><space>" match; e.g. "Show S02 E01"
         // gives "Show".
         trimmed = title.substring(0, match.b().k);
         app.graphics.M_2.s0(trimmed, "substring(...)");
         trimmed = S2.o_2.u1(trimmed).toString();
      }

      // Trailing punctuation such as "-" or ":" left after the cut is dropped.
      String stripped = S2.o_2.w1(trimmed, '-', '\u2013', ' ', '|', ':', ',');
      return S2.o_2.u1(stripped).toString();
   }
}
