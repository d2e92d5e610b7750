package com.brivetor.streamla.worker

/** Scratch stand-in for guide's solo build only (removed before report). */
class WorkScheduler
