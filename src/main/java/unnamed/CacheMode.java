package unnamed;

/**
 * QuestionResponseHandler prefetches images only for CACHE_ALL.
 */
enum CacheMode {
    CACHE_ALL,   // 缓存所有的信息
    CACHE_NORMAl,// 仅仅缓存题目信息
    CACHE_IMAGE, // 缓存插图
}
