/*
 * Builds browse data for a category tree in three variants chosen by the variant field. Variant 0
 * picks movie or series group titles, maps them to category names and keeps those found in a
 * known-name set. Variant 1 picks a display title. Variant 2 walks a path of group keys through
 * nested CategoryGroup lists and assembles a BrowseLevel of folders, categories and, at the root,
 * shortcuts. b makes a fresh instance of the same variant, stores its four arguments in the fields
 * and runs invokeSuspend at once. Each body returns its value in that single call. The static
 * helpers sum or gather values over a group's whole subtree and are used by variant 2.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.Category;

import app.country.CategoryGroup;
import app.country.CategoryNames;
import app.player2.BrowseLevel;
import app.player2.Category2;
import app.player2.FolderEntry;
import app.player2.ShortcutEntry;
import app.player2.SpecialShortcut;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Three suspend lambdas share this class; variant selects which body runs.
public final class CategoryBuilderCoroutine extends SuspendLambda implements K2.h_2 {
   /**
    * 0 selects the category-name body, 1 the title body, and any other value the browse-level
    * body; b copies it into each new instance.
    */
   public final int variant;
   /**
    * The four argument fields are untyped and are cast differently in each variant; their meaning
    * follows the order of the arguments passed to b.
    */
   public Object firstArg;
   public Object secondArg;
   public Object thirdArg;
   public Object fourthArg;

   public CategoryBuilderCoroutine(int variant, Continuation continuation) {
      // Arity 5 covers the four arguments plus the continuation that b receives.
      super(5, continuation);
      this.variant = variant;
   }

   /**
    * Recursive sum over the subtree, with depth equal to the tree's depth. Example: a group with
    * channelCount 3 and two leaf children with 2 and 4 gives 3 + (2 + 4) = 9.
    */
   public static final int countChannels(CategoryGroup group) {
      int ownCount = group.channelCount;
      Iterator children = group.children.iterator();

      int childCount;
      // The loop body is empty because each child's subtotal is added in the update clause.
      for(childCount = 0; children.hasNext(); childCount += countChannels((CategoryGroup)children.next())) {
      }

      return ownCount + childCount;
   }

   // Returns the mapped title for the key unless it is missing or blank.
   public static final String resolveGroupTitle(String key, String fallback, Map<String, String> titles) {
      boolean hasTitle = false;
      String title = (String)titles.get(key);
      if (title != null) {
         if (!S2.o_2.V0(title)) {
            hasTitle = true;
         }

         // A title that fails the check is dropped, so a blank mapping such as "k" -> "  " returns
         // the fallback, just like a missing key.
         if (!hasTitle) {
            title = null;
         }

         if (title != null) {
            fallback = title;
         }
      }

      return fallback;
   }

   /**
    * Gathers the category names of this group and of every descendant. The result is a
    * LinkedHashSet, so each name appears at most once. A subtree with no categories at all yields
    * an empty set, which variant 2 uses to hide the group.
    */
   public static final LinkedHashSet collectGroupNames(CategoryGroup group) {
      Iterable categories = group.categories;
      Collection names = (Collection)(new ArrayList(z2.n_2.y3(categories, 10)));
      Iterator categoryIterator = categories.iterator();

      while(categoryIterator.hasNext()) {
         names.add(((Category)categoryIterator.next()).getName());
      }

      Set ownNames = z2.q_2.M4((Iterable)names);
      Collection childNames = (Collection)(new ArrayList());
      Iterable children = (Iterable)group.children;
      Iterator childIterator = children.iterator();

      while(childIterator.hasNext()) {
         // Depth-first recursion: each child's names, including its own descendants', are appended
         // after the names gathered so far.
         Collection nestedNames = collectGroupNames((CategoryGroup)childIterator.next());
         z2.p_2.a4(nestedNames, childNames);
      }

      return z2.n_2.T3((Set)ownNames, (Iterable)((List)childNames));
   }

   @Override
   public final Object b(Object first, Object second, Object third, Object fourth, Object continuationArg) {
      Unit unit = Unit.INSTANCE;
      Continuation continuation;
      switch(this.variant) {
      case 0:
         continuation = (Continuation)continuationArg;
         CategoryBuilderCoroutine namesCoroutine = new CategoryBuilderCoroutine(0, continuation);
         // The fields must be set before invokeSuspend runs, because the body reads its inputs
         // only from them.
         namesCoroutine.firstArg = first;
         namesCoroutine.secondArg = second;
         namesCoroutine.thirdArg = third;
         namesCoroutine.fourthArg = fourth;
         return namesCoroutine.invokeSuspend(unit);
      case 1:
         continuation = (Continuation)continuationArg;
         CategoryBuilderCoroutine titleCoroutine = new CategoryBuilderCoroutine(1, continuation);
         titleCoroutine.firstArg = first;
         titleCoroutine.secondArg = second;
         titleCoroutine.thirdArg = third;
         titleCoroutine.fourthArg = fourth;
         return titleCoroutine.invokeSuspend(unit);
      default:
         continuation = (Continuation)continuationArg;
         CategoryBuilderCoroutine levelCoroutine = new CategoryBuilderCoroutine(2, continuation);
         levelCoroutine.firstArg = first;
         levelCoroutine.secondArg = second;
         levelCoroutine.thirdArg = third;
         levelCoroutine.fourthArg = fourth;
         return levelCoroutine.invokeSuspend(unit);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.variant) {
      case 0:
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         app.graphics.M_2.w1(result);
         // The inputs are movie titles, series titles, the content type, and the set of names the
         // caller recognises.
         List movieTitles = (List)this.firstArg;
         Iterable seriesTitles = (Iterable)((List)this.secondArg);
         ContentType contentType = (ContentType)this.thirdArg;
         Set knownNames = (Set)this.fourthArg;
         Iterable selected;
         // Any type other than MOVIES, null included, selects the series titles.
         if (contentType == ContentType.MOVIES) {
            selected = (Iterable)movieTitles;
         } else {
            selected = seriesTitles;
         }

         Iterable groupTitles = selected;
         Collection mappedNames = (Collection)(new ArrayList(z2.n_2.y3(groupTitles, 10)));
         Iterator titleIterator = groupTitles.iterator();

         Object item;
         while(titleIterator.hasNext()) {
            item = titleIterator.next();
            mappedNames.add(CategoryNames.toCategoryName((String)item));
         }

         Iterable distinctNames = (Iterable)z2.q_2.i4((List)mappedNames);
         Collection matchingNames = (Collection)(new ArrayList());
         Iterator nameIterator = distinctNames.iterator();

         while(nameIterator.hasNext()) {
            item = nameIterator.next();
            String name = (String)item;
            // Only names accepted by the check and present in knownNames survive, so a mapped name
            // outside the known set is dropped here.
            if (!S2.o_2.V0(name) && knownNames.contains(name)) {
               matchingNames.add(item);
            }
         }

         // The result joins what CategoryNames.matchCategoryNames finds for the raw titles with
         // the mapped names kept above.
         return z2.q_2.D4(z2.q_2.i4(z2.q_2.z4(CategoryNames.matchCategoryNames((List)groupTitles, knownNames), (Iterable)((List)matchingNames))));
      case 1:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         app.graphics.M_2.w1(result);
         Object movieTitle = this.firstArg;
         Object seriesTitle = this.secondArg;
         ContentType currentType = (ContentType)this.thirdArg;
         String override = (String)this.fourthArg;
         // A non-null override always wins. Otherwise MOVIES yields the first argument and any
         // other type the second. Example: override null and type SERIES gives secondArg.
         return override != null ? override : (currentType == ContentType.MOVIES ? movieTitle : seriesTitle);
      default:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         app.graphics.M_2.w1(result);
         // The inputs are the top-level groups, the key-to-title map, the path of group keys from
         // the root, and the name of the category now playing, which may be null.
         Iterable levelGroups = (List)this.firstArg;
         Map titles = (Map)this.secondArg;
         List path = (List)this.thirdArg;
         String currentCategory = (String)this.fourthArg;
         Collection visitedKeys = (Collection)(new ArrayList());
         String levelTitle = null;
         // This is the level's category list when no path key matches, i.e. at the root.
         Iterable levelCategories = (Iterable)z2.s_2.k;
         Iterator pathIterator = path.iterator();

         // Walks the path of group keys down the tree, stopping at the first key missing at the current level.
         while(pathIterator.hasNext()) {
            String key = (String)pathIterator.next();
            Iterator groupIterator = levelGroups.iterator();

            Object found;
            // A linear search over the current level. found becomes the first candidate accepted
            // by the key comparison, or null when the iterator runs out.
            while(true) {
               if (groupIterator.hasNext()) {
                  found = groupIterator.next();
                  CategoryGroup candidate = (CategoryGroup)found;
                  if (!app.graphics.M_2.n0((Object)candidate.key, (Object)key)) {
                     continue;
                  }

                  break;
               }

               found = null;
               break;
            }

            CategoryGroup match = (CategoryGroup)found;
            // A missing key ends the walk, so later keys are ignored. Example: path [a, b, c] with
            // b absent under a leaves visitedKeys = [a] and shows a's contents.
            if (match == null) {
               break;
            }

            visitedKeys.add(key);
            // levelTitle ends as the title of the last matched group; it stays null when the path
            // is empty or its first key is missing.
            levelTitle = resolveGroupTitle(match.key, match.label, titles);
            levelCategories = (Iterable)match.categories;
            levelGroups = match.children;
         }

         // Each category directly at this level becomes a Category2 whose title falls back to its
         // own name when the map has none.
         Collection categoryEntries = (Collection)(new ArrayList(z2.n_2.y3(levelCategories, 10)));
         Iterator categoryIterator = levelCategories.iterator();

         while(categoryIterator.hasNext()) {
            Category category = (Category)categoryIterator.next();
            String categoryName = category.getName();
            String categoryTitle = resolveGroupTitle(category.getName(), category.getName(), titles);
            int channelCount = category.getChannelCount();
            categoryEntries.add(new Category2(categoryName, categoryTitle, channelCount));
         }

         Collection folderEntries = (Collection)(new ArrayList());
         Iterator levelIterator = levelGroups.iterator();

         while(levelIterator.hasNext()) {
            Object entry;
            CategoryGroup group = (CategoryGroup)levelIterator.next();
            // Each child group maps to one of three cases. A group with no names anywhere in its
            // subtree is skipped. A childless group for which C4 gives a category is shown as that
            // single category. Every other group becomes a folder.
            Category onlyCategory = (Category)z2.q_2.C4(group.categories);
            if (collectGroupNames(group).isEmpty()) {
               entry = null;
            } else if (onlyCategory != null && group.children.isEmpty()) {
               Category2 singleEntry = new Category2(onlyCategory.getName(), resolveGroupTitle(onlyCategory.getName(), onlyCategory.getName(), titles), onlyCategory.getChannelCount());
               entry = singleEntry;
            } else {
               // collectGroupNames runs a second time here, after the emptiness test, so folder
               // groups have their subtree walked twice; countChannels walks it once more.
               entry = new FolderEntry(group.key, countChannels(group), resolveGroupTitle(group.key, group.label, titles), collectGroupNames(group));
            }

            if (entry != null) {
               folderEntries.add(entry);
            }
         }

         List shortcuts;
         // Shortcuts appear only at the root, when no path key matched. Slot 0 stays null when no
         // category is playing.
         if (visitedKeys.isEmpty()) {
            ShortcutEntry[] shortcutEntries = new ShortcutEntry[3];
            ShortcutEntry currentEntry;
            if (currentCategory != null) {
               currentEntry = new ShortcutEntry(SpecialShortcut.playingGroup, currentCategory);
            } else {
               currentEntry = null;
            }

            shortcutEntries[0] = currentEntry;
            shortcutEntries[1] = new ShortcutEntry(SpecialShortcut.recentlyPlayed, "Recently Played");
            shortcutEntries[2] = new ShortcutEntry(SpecialShortcut.favourites, "Favourites");
            shortcuts = z2.n_2.M3(shortcutEntries);
         } else {
            shortcuts = (List)z2.s_2.k;
         }

         // The item list is built from folder entries, category entries and shortcuts, passed in
         // that order.
         return new BrowseLevel(levelTitle, (List)visitedKeys, z2.q_2.z4(z2.q_2.z4((Iterable)((List)folderEntries), (Iterable)((List)categoryEntries)), (Iterable)shortcuts));
      }
   }
}
