/*
 * Continuation that resumes EpgRepository.parseGuide by calling it with two null arguments and
 * itself, after storing the resumed value and setting the sign bit of label.
 */
package app.sync;

import app.coroutine.ContinuationImpl;
import com.brivetor.streamla.data.repository.EpgRepository;
import core.ResultBox;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

import java.io.Serializable;

public final class EpgLoadContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public final EpgRepository repository;

	public EpgRepository repositoryRef;

	public EpgLoadContinuation(EpgRepository epgRepository, Continuation continuation) {
		super(continuation);
		this.repository = epgRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		Serializable parseGuide = this.repository.parseGuide(null, null, this);
		// The COROUTINE_SUSPENDED marker is returned unchanged so the caller keeps waiting, while
		// any other value is a finished result and is wrapped in a ResultBox.
		return parseGuide == CoroutineSingletons.COROUTINE_SUSPENDED ? parseGuide : new ResultBox(parseGuide);
	}
}
