/*
 * Runs one of thirteen content-shaping jobs for the home screen, chosen by index. The jobs group
 * categories into country and custom-folder groups, expand selected folder trees into a
 * FolderCategoryFilter, filter and map channel lists, search movie or series titles, build capped
 * per-category preview rows, order category keys, and resolve a channel sort mode. Each entry
 * through f or one of its two helpers makes a fresh instance with the same index, stores the three
 * inputs in first, second and third, and calls invokeSuspend, which reads them back by that index.
 * The default path, reached through the second constructor's index 12, reads a HomeViewModel from
 * third.
 */
package app.sync;

import com.brivetor.streamla.data.repository.ChannelRepository;
import com.brivetor.streamla.domain.model.Category;
import com.brivetor.streamla.domain.model.FlixTitle;
import com.brivetor.streamla.ui.screen.home.HomeViewModel;

import app.ui.callbacks.MultiLambda;
import comparators.FieldComparator;
import app.country.CategoryGroup;
import app.country.CategoryNames;
import app.country.CountryUtils;
import app.sorting.ChannelSortMode;
import app.flix.ui.ContentType;
import app.flix.ui.SeriesFolder;
import predicates.ChannelMatchFilter;
import app.prefs.CustomFolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ContentFilterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements K2.g_2 {
    /**
     * Picks the branch in f, in both helpers and in invokeSuspend; it is fixed per instance and
     * copied into each instance that f creates.
     */
    public final int index;
    /**
     * Inputs for one run. Their types depend on index, as set in f, and third also carries the
     * view model for the index 12 job.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * The arity 4 given to SuspendLambda matches f's three inputs plus the continuation.
     */
    public ContentFilterCoroutine(int index, Continuation completion) {
        super(4, completion);
        this.index = index;
    }

    /**
     * Builds the index 12 job; third holds the view model until f copies it into a new instance.
     */
    public ContentFilterCoroutine(HomeViewModel viewModel, Continuation completion) {
        super(4, completion);
        this.index = 12;
        this.third = viewModel;
    }

    /**
     * Never runs on this instance: each call creates a new one, so overlapping calls do not share
     * first, second or third. Only the default branch reads this.third, and only to hand the view
     * model on.
     */
    @Override
    public final Object f(Object obj1, Object obj2, Object obj3, Object obj4) {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                List list = (List) obj1;
                Set set = (Set) obj2;
                List list2 = (List) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(0, continuation);
                coroutine.first = list;
                coroutine.second = set;
                coroutine.third = list2;
                return coroutine.invokeSuspend(unit);
            }
            case 1: {
                Set set = (Set) obj1;
                Set set2 = (Set) obj2;
                List list = (List) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(1, continuation);
                coroutine.first = set;
                coroutine.second = set2;
                coroutine.third = list;
                return coroutine.invokeSuspend(unit);
            }
            case 2: {
                Function1 provider = (Function1) obj1;
                Set set = (Set) obj2;
                Map map = (Map) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(2, continuation);
                coroutine.first = provider;
                coroutine.second = set;
                coroutine.third = map;
                return coroutine.invokeSuspend(unit);
            }
            case 3: {
                List list = (List) obj1;
                Function1 provider = (Function1) obj2;
                Function1 provider2 = (Function1) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(3, continuation);
                coroutine.first = list;
                coroutine.second = provider;
                coroutine.third = provider2;
                return coroutine.invokeSuspend(unit);
            }
            case 4: {
                List list = (List) obj1;
                Set set = (Set) obj2;
                Set set2 = (Set) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(4, continuation);
                coroutine.first = list;
                coroutine.second = set;
                coroutine.third = set2;
                return coroutine.invokeSuspend(unit);
            }
            // Indexes 5 and 6 go through loadSearchResults, which switches on index again to
            // choose the movie or series search.
            case 5:
                return loadSearchResults(
                        (ContentType) obj1, (String) obj2, (List) obj3, (Continuation) obj4);
            case 6:
                return loadSearchResults(
                        (ContentType) obj1, (String) obj2, (List) obj3, (Continuation) obj4);
            case 7: {
                List list = (List) obj1;
                List list2 = (List) obj2;
                ContentType type = (ContentType) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(7, continuation);
                coroutine.first = list;
                coroutine.second = list2;
                coroutine.third = type;
                return coroutine.invokeSuspend(unit);
            }
            case 8: {
                Map map = (Map) obj1;
                List list = (List) obj2;
                ContentType type = (ContentType) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(8, continuation);
                coroutine.first = map;
                coroutine.second = list;
                coroutine.third = type;
                return coroutine.invokeSuspend(unit);
            }
            // Indexes 9 and 10 go through loadCategoryTitles, which switches on index again to
            // choose the movie or series lookup.
            case 9:
                return loadCategoryTitles(
                        (Map) obj1, (String) obj2, (ContentType) obj3, (Continuation) obj4);
            case 10:
                return loadCategoryTitles(
                        (Map) obj1, (String) obj2, (ContentType) obj3, (Continuation) obj4);
            case 11: {
                List list = (List) obj1;
                List list2 = (List) obj2;
                Set set = (Set) obj3;
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine = new ContentFilterCoroutine(11, continuation);
                coroutine.first = list;
                coroutine.second = list2;
                coroutine.third = set;
                return coroutine.invokeSuspend(unit);
            }
            // Any index other than 0 to 11 lands here. The number in obj3 is only unboxed and its
            // value is dropped; a non-Number fails the cast.
            default: {
                String str = (String) obj1;
                String str2 = (String) obj2;
                ((Number) obj3).longValue();
                Continuation continuation = (Continuation) obj4;
                ContentFilterCoroutine coroutine =
                        new ContentFilterCoroutine((HomeViewModel) third, continuation);
                coroutine.first = str;
                coroutine.second = str2;
                return coroutine.invokeSuspend(unit);
            }
        }
    }

    /**
     * Index 9 builds a movie lookup job; every other index builds index 10, the series lookup.
     */
    public final Object loadCategoryTitles(
            Map map,
            String name,
            ContentType filter,
            Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 9: {
                ContentFilterCoroutine coroutine =
                        new ContentFilterCoroutine(
                                9, continuation);
                coroutine.first = map;
                coroutine.second = name;
                coroutine.third = filter;
                return coroutine.invokeSuspend(unit);
            }
            default: {
                ContentFilterCoroutine coroutine =
                        new ContentFilterCoroutine(
                        10, continuation);
                coroutine.first = map;
                coroutine.second = name;
                coroutine.third = filter;
                return coroutine.invokeSuspend(unit);
            }
        }
    }

    /**
     * Index 5 builds the movie search job; every other index builds index 6, the series search.
     */
    public final Object loadSearchResults(
            ContentType filter,
            String query,
            List titles,
            Continuation completion) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 5: {
                ContentFilterCoroutine coroutine =
                        new ContentFilterCoroutine(
                        5, completion);
                coroutine.first = filter;
                coroutine.second = query;
                coroutine.third = titles;
                return coroutine.invokeSuspend(unit);
            }
            default: {
                ContentFilterCoroutine coroutine =
                        new ContentFilterCoroutine(
                        6, completion);
                coroutine.first = filter;
                coroutine.second = query;
                coroutine.third = titles;
                return coroutine.invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Shared value returned by every branch that has nothing to produce, such as a content
        // type mismatch or a missing category.
        List emptyList = z2.s_2.k;
        int i = this.index;
        switch (i) {
            case 0: {
                CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                List categories = (List) this.first;
                Set set = (Set) this.second;
                List folders = (List) this.third;
                // Buckets categories by CountryUtils.keyOf of their name. LinkedHashMap keeps
                // first-seen key order, so groups follow the input order until the final sort.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator iterator = categories.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Category category = (Category) next;
                    CountryUtils countryUtils = CountryUtils.INSTANCE;
                    String categoryKey = CountryUtils.keyOf(category.getName());
                    Object obj2 = linkedHashMap.get(categoryKey);
                    if (obj2 == null) {
                        obj2 = new ArrayList();
                        linkedHashMap.put(categoryKey, obj2);
                    }
                    ((List) obj2).add(next);
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    // A group survives only if V0 rejects its key and the key is in the selected
                    // set.
                    if (!S2.o_2.V0((CharSequence) entry.getKey()) && set.contains(entry.getKey())) {
                        linkedHashMap2.put(entry.getKey(), entry.getValue());
                    }
                }
                ArrayList arrayList = new ArrayList(linkedHashMap2.size());
                for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                    String str = (String) entry2.getKey();
                    Iterable<Category> iterable = (List) entry2.getValue();
                    String displayName = CountryUtils.displayName(str);
                    // The group total is the sum over its categories, so categories of 5 and 7
                    // channels give 12.
                    int channelCount = 0;
                    for (Category category2 : iterable) {
                        channelCount += category2.getChannelCount();
                    }
                    arrayList.add(new CategoryGroup(
                            str, displayName, channelCount, z2.q_2.E4(iterable, new FieldComparator(10)),
                            false, 48));
                }
                // Sizes the name index from the category count, with a floor of 16.
                int capacity = app.graphics.M_2.g1(z2.n_2.y3(categories, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap3 = new LinkedHashMap(capacity);
                Iterator iterator2 = categories.iterator();
                while (iterator2.hasNext()) {
                    Object next2 = iterator2.next();
                    // Indexes categories by name for folder lookup; if two categories share a
                    // name, the later one wins.
                    linkedHashMap3.put(((Category) next2).getName(), next2);
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator iterator3 = folders.iterator();
                while (iterator3.hasNext()) {
                    Object next3 = iterator3.next();
                    // Custom folders count only when their key is in the same selected set used
                    // for the country keys.
                    if (set.contains(((CustomFolder) next3).key)) {
                        arrayList2.add(next3);
                    }
                }
                ArrayList arrayList3 = new ArrayList(z2.n_2.y3(arrayList2, 10));
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    CustomFolder pref = (CustomFolder) it.next();
                    ArrayList arrayList4 = new ArrayList();
                    for (String str2 : (Iterable<String>) pref.subcategories) {
                        Category category3 = (Category) linkedHashMap3.get(str2);
                        // Subcategory names with no matching category are skipped, so they add
                        // nothing to the folder's list or channel count.
                        if (category3 != null) {
                            arrayList4.add(category3);
                        }
                    }
                    int folderChannelCount = 0;
                    Iterator it3 = arrayList4.iterator();
                    while (it3.hasNext()) {
                        folderChannelCount += ((Category) it3.next()).getChannelCount();
                    }
                    // Folder groups pass true and 32, where country groups pass false and 48.
                    arrayList3.add(new CategoryGroup(pref.key, pref.name, folderChannelCount, arrayList4, true,
                            32));
                }
                // Folder groups and country groups are combined by z4, and the result is ordered
                // with FieldComparator(9).
                return z2.q_2.E4(z2.q_2.z4(arrayList3, arrayList),
                        new FieldComparator(9));
            }
            case 1: {
                CoroutineSingletons suspendState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                // set2 is handed untouched to the filter; set3 is the selection that the walk
                // starts from.
                Set set2 = (Set) this.first;
                Set set3 = (Set) this.second;
                Iterator it4 = ((List) this.third).iterator();
                ArrayList arrayList5 = new ArrayList();
                while (it4.hasNext()) {
                    z2.p_2.a4(((CustomFolder) it4.next()).subcategories, arrayList5);
                }
                // Union of subcategory names over every folder, whether selected or not.
                Set allCategoryNames = z2.q_2.M4(arrayList5);
                int capacity = app.graphics.M_2.g1(z2.n_2.y3((Iterable) this.third, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it5 = ((Iterable) this.third).iterator();
                while (it5.hasNext()) {
                    CustomFolder pref2 = (CustomFolder) it5.next();
                    // Maps each folder key to its child folder keys for the walk; a repeated key
                    // keeps the last folder's children.
                    linkedHashMap.put(pref2.key, pref2.folders);
                }
                HashSet hashSet = new HashSet();
                app.graphics.M_2.t0(set3, "elements");
                ArrayDeque queue = new ArrayDeque(set3);
                Object[] elements = set3.toArray(new Object[0]);
                // An empty selection swaps in the shared empty backing array, so the walk below
                // ends at once.
                // Collect the selected folders together with all nested child folders
                while (!queue.isEmpty()) {
                    // Breadth-first walk. hashSet.add returns false for keys already seen, so
                    // cycles and shared children end instead of looping. Example: selection {A}
                    // with A to [B] and B to [A] visits A, then B, then drops the second A, giving
                    // {A, B}.
                    String code = (String) queue.removeFirst();
                    if (hashSet.add(code)) {
                        List list2 = (List) linkedHashMap.get(code);
                        // Keys with no entry, including selected keys that match no folder, stay
                        // in hashSet but add no children.
                        if (list2 != null) {
                            queue.addAll(list2);
                        }
                    }
                }
                ArrayList arrayList6 = new ArrayList();
                Iterator it6 = ((List) this.third).iterator();
                while (it6.hasNext()) {
                    Object next4 = it6.next();
                    // Keeps the folders reached by the walk, in the original folder order.
                    if (hashSet.contains(((CustomFolder) next4).key)) {
                        arrayList6.add(next4);
                    }
                }
                ArrayList arrayList7 = new ArrayList();
                Iterator it7 = arrayList6.iterator();
                while (it7.hasNext()) {
                    z2.p_2.a4(((CustomFolder) it7.next()).subcategories, arrayList7);
                }
                // Returns the pass-through set, all subcategory names, the names under the reached
                // folders, and the reached keys.
                return new FolderCategoryFilter(set2, allCategoryNames, z2.q_2.M4(arrayList7), hashSet, 6);
            }
            case 2: {
                CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                // Only repackages its inputs, in second, first, third order, into a MultiLambda;
                // no filtering happens here.
                return new MultiLambda(
                        (Set) this.second, (Function1) this.first, (Map) this.third, 21);
            }
            case 3: {
                CoroutineSingletons suspendState4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                List channels = (List) this.first;
                Function1 provider = (Function1) this.second;
                Function1 provider2 = (Function1) this.third;
                ChannelRepository.Companion companion = ChannelRepository.Companion;
                // Maps each channel with ChannelMappers.VARIANT_6 first, so ChannelMatchFilter
                // sees mapped values. With sendWhen false, the FilteringSequence keeps only the
                // items the filter rejects.
                return H.a_2.u0(R2.m_2.b2(new FilteringSequence(
                        R2.m_2.Z1(z2.q_2.g4(channels), ChannelMappers.VARIANT_6),
                        false, new ChannelMatchFilter(provider,
                                provider2, 4))));
            }
            case 4: {
                CoroutineSingletons suspendState5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                List channels = (List) this.first;
                Set excluded = (Set) this.second;
                Set excluded2 = (Set) this.third;
                ChannelRepository.Companion companion = ChannelRepository.Companion;
                // Both exclusion filters run with sendWhen true, so an item must pass
                // EntryExclusionFilter for excluded and for excluded2. VARIANT_7 then maps only
                // the survivors, in input order.
                return H.a_2.u0(R2.m_2.b2(R2.m_2.Z1(new FilteringSequence(
                        new FilteringSequence(z2.q_2.g4(channels), true,
                                new EntryExclusionFilter(excluded, 0)), true,
                        new EntryExclusionFilter(excluded2, 1)),
                        ChannelMappers.VARIANT_7)));
            }
            case 5: {
                CoroutineSingletons suspendState6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                ContentType filter = (ContentType) this.first;
                String query = (String) this.second;
                List<FlixTitle> titles = (List) this.third;
                // The search runs only for MOVIES with a query that V0 rejects; any other type, or
                // a query V0 accepts, returns the shared value.
                if (filter == ContentType.MOVIES) {
                    if (!S2.o_2.V0(query)) {
                        // Both sides are lowercased with Locale.ROOT, so the match does not change
                        // with the device locale, for example with the Turkish dotted and dotless
                        // i.
                        String lowerCase = query.toLowerCase(Locale.ROOT);
                        app.graphics.M_2.s0(lowerCase, "toLowerCase(...)");
                        Iterable iterable2 = titles;
                        ArrayList arrayList8 = new ArrayList();
                        Iterator it8 = iterable2.iterator();
                        while (it8.hasNext()) {
                            Object next5 = it8.next();
                            String lowerCase2 = ((FlixTitle) next5).getName().toLowerCase(Locale.ROOT);
                            app.graphics.M_2.s0(lowerCase2, "toLowerCase(...)");
                            // Keeps titles whose lowercased name passes I0 against the lowercased
                            // query, in input order.
                            if (S2.o_2.I0(lowerCase2, lowerCase, false)) {
                                arrayList8.add(next5);
                            }
                        }
                        return arrayList8;
                    }
                }
                return emptyList;
            }
            case 6: {
                CoroutineSingletons suspendState7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                ContentType filter2 = (ContentType) this.first;
                String query2 = (String) this.second;
                List seriesAsTitles = (List) this.third;
                if (filter2 != ContentType.SERIES || S2.o_2.V0(query2)) {
                    return emptyList;
                }
                String lowerCase3 = query2.toLowerCase(Locale.ROOT);
                app.graphics.M_2.s0(lowerCase3, "toLowerCase(...)");
                Iterable iterable3 = seriesAsTitles;
                ArrayList arrayList9 = new ArrayList();
                Iterator it9 = iterable3.iterator();
                while (it9.hasNext()) {
                    Object next6 = it9.next();
                    // Compares the lazily computed key of each SeriesFolder, read as is with no
                    // lowercasing here, against the lowercased query.
                    if (S2.o_2.I0((String) ((SeriesFolder) next6).lazyKey.getValue(), lowerCase3, false)) {
                        arrayList9.add(next6);
                    }
                }
                return arrayList9;
            }
            case 7: {
                CoroutineSingletons suspendState8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                List movies = (List) this.first;
                List prefixes = (List) this.second;
                if (((ContentType) this.third) != ContentType.MOVIES) {
                    return emptyList;
                }
                // Rows are built only for the prefixes that F4 returns from the list with 10.
                Iterable<String> firstPrefixes = z2.q_2.F4(prefixes, 10);
                int capacity = app.graphics.M_2.g1(z2.n_2.y3(firstPrefixes, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity);
                for (Object obj3 : firstPrefixes) {
                    // Each bucket starts at capacity 20 to match the 20-item cap below.
                    linkedHashMap2.put(obj3, new ArrayList(20));
                }
                Iterator it10 = movies.iterator();
                while (it10.hasNext()) {
                    FlixTitle item = (FlixTitle) it10.next();
                    CategoryNames categoryNames = CategoryNames.INSTANCE;
                    // Movies are routed by CategoryNames.keyOf of their group title; a movie whose
                    // key has no bucket is dropped.
                    ArrayList arrayList10 = (ArrayList) linkedHashMap2.get(
                            CategoryNames.keyOf(item.getGroupTitle()));
                    // Caps each bucket at 20: with 25 movies for one key, the first 20 in input
                    // order are kept and 5 are dropped.
                    if (arrayList10 != null && arrayList10.size() < 20) {
                        arrayList10.add(item);
                    }
                }
                ArrayList arrayList11 = new ArrayList();
                Iterator it11 = firstPrefixes.iterator();
                while (it11.hasNext()) {
                    Object next7 = it11.next();
                    List list5 = (List) linkedHashMap2.get(next7);
                    Pair epgState3 = null;
                    // An empty bucket is set to null and yields no pair, so rows come out in
                    // prefix order with empty categories left out.
                    if (list5 != null && (!list5.isEmpty() || (list5 = null) != null)) {
                        epgState3 = new Pair((String) next7, list5);
                    }
                    if (epgState3 != null) {
                        arrayList11.add(epgState3);
                    }
                }
                return arrayList11;
            }
            case 8: {
                CoroutineSingletons suspendState9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                Map seriesByCat = (Map) this.first;
                List prefixes2 = (List) this.second;
                if (((ContentType) this.third) != ContentType.SERIES) {
                    return emptyList;
                }
                Iterable firstPrefixes2 = z2.q_2.F4(prefixes2, 10);
                ArrayList arrayList12 = new ArrayList();
                Iterator it12 = firstPrefixes2.iterator();
                while (it12.hasNext()) {
                    Object next8 = it12.next();
                    List list6 = (List) seriesByCat.get(next8);
                    Pair epgState4 = null;
                    if (list6 != null) {
                        // F4 with 20 is applied to each category's series list. An empty result
                        // yields no row, just like a missing key.
                        Collection firstSeries = z2.q_2.F4(list6, 20);
                        if (firstSeries.isEmpty()) {
                            firstSeries = null;
                        }
                        if (firstSeries != null) {
                            epgState4 = new Pair((String) next8, firstSeries);
                        }
                    }
                    if (epgState4 != null) {
                        arrayList12.add(epgState4);
                    }
                }
                return arrayList12;
            }
            case 9: {
                CoroutineSingletons suspendState10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                Map movieCatsMap = (Map) this.first;
                String catId = (String) this.second;
                // The movie lookup answers only MOVIES; its series twin at index 10 answers only
                // SERIES.
                if (((ContentType) this.third) != ContentType.MOVIES) {
                    return emptyList;
                }
                // A category missing from the map gives the shared value rather than null.
                List list7 = (List) movieCatsMap.get(catId);
                return list7 != null ? list7 : emptyList;
            }
            case 10: {
                CoroutineSingletons suspendState11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                Map seriesCatsMap = (Map) this.first;
                String catId2 = (String) this.second;
                if (((ContentType) this.third) != ContentType.SERIES) {
                    return emptyList;
                }
                List list8 = (List) seriesCatsMap.get(catId2);
                return list8 != null ? list8 : emptyList;
            }
            case 11: {
                CoroutineSingletons suspendState12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                Iterable names = (List) this.first;
                Collection collection = (List) this.second;
                Set set4 = (Set) this.third;
                // Turns each category name into its key with CategoryNames.keyOf, keeping the name
                // order.
                ArrayList keys = new ArrayList(z2.n_2.y3(names, 10));
                for (String name : (Iterable<String>) names) {
                    keys.add(CategoryNames.keyOf(name));
                }
                Iterable iterable4 = z2.q_2.i4(keys);
                ArrayList arrayList13 = new ArrayList();
                for (Object obj4 : iterable4) {
                    String str3 = (String) obj4;
                    // Drops keys that V0 accepts and keys already in set4.
                    if (!S2.o_2.V0(str3) && !set4.contains(str3)) {
                        arrayList13.add(obj4);
                    }
                }
                // With a non-empty order list, keys are ranked by OrderComparator using their
                // position in that list; otherwise D4 orders them.
                if (!collection.isEmpty()) {
                    Iterable indexedOrder = kotlin.collections.CollectionsKt.withIndex(collection);
                    int capacity = app.graphics.M_2.g1(z2.n_2.y3(indexedOrder, 10));
                    int defaultCapacity = 16;
                    if (capacity < 16) {
                        capacity = defaultCapacity;
                    }
                    Map linkedHashMap4 = new LinkedHashMap(capacity);
                    for (IndexedValue indexedValue : (Iterable<IndexedValue>) indexedOrder) {
                        // Maps each ordered name to its position, so [b, a] gives b to 0 and a to
                        // 1. A name listed twice keeps its later position.
                        linkedHashMap4.put((String) indexedValue.getValue(), new Integer(indexedValue.getIndex()));
                    }
                    return z2.q_2.E4(arrayList13,
                            new OrderComparator(linkedHashMap4, 16));
                }
                return z2.q_2.D4(arrayList13);
            }
            default: {
                CoroutineSingletons suspendState13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.graphics.M_2.w1(obj);
                String str4 = (String) this.first;
                String str5 = (String) this.second;
                ChannelSortMode.Companion routes = ChannelSortMode.Companion;
                // A non-null first string is resolved through appPreferences, and a non-null
                // result replaces the second string. Example: if resolveName returns null, fromKey
                // gets the second string unchanged.
                if (str4 != null) {
                    String name = ((HomeViewModel) this.third).appPreferences.resolveName(str4);
                    if (name != null) {
                        str5 = name;
                    }
                }
                routes.getClass();
                return routes.fromKey(str5);
            }
        }
    }
}
