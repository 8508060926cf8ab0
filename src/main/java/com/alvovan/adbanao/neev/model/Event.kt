package com.alvovan.adbanao.neev.model

/**
 * One occurrence posted through LiveData. A fresh Event per post makes each post a change that
 * observers see, even when the content is the same.
 */
class Event<out T>(val content: T)
