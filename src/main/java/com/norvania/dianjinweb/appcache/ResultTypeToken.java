package com.norvania.dianjinweb.appcache;

/**
 * Class encapsulating json deserialization for result wrapper objects.
 *
 */
final class ResultTypeToken extends JsonMapper.TypeReference<ApiResult> {
}
