package iptv.service

import errors.BlockReason

/** A service call's outcome: a value, or the reason it was refused. */
class ApiResult<T> private constructor(val value: T?, val error: BlockReason?) {
	constructor(value: T?) : this(value, null)
	constructor(error: BlockReason) : this(null, error)

	val isSuccess: Boolean
		get() = error == null
}
