package app.sync;

import app.graphics.KotlinRuntime;
import com.brivetor.streamla.data.db.entity.EpgProgramEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EpgProgramMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EpgProgramMapper epgProgramMapper = new EpgProgramMapper(2, continuation);
        epgProgramMapper.items = obj;
        return epgProgramMapper;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((EpgProgramMapper) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any mapping starts.
        KotlinRuntime.throwOnFailure(obj);
        Iterable iterable = (List) this.items;
        // The result is sized to the input's size when the input is a Collection, otherwise to 10.
        // An empty list yields an empty ArrayList.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((EpgProgramEntity) it.next()).toDomain());
        }
        return arrayList;
    }

    public EpgProgramMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
