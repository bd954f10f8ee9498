package app.vfservice

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Picks a response converter by the annotation on the service method (PlainResponse for JSON,
 * XmlResponse for XML). A method, or a direct converter lookup, with none of the registered
 * annotations gets the first registered factory.
 */
class ConverterRegistry(private val factories: Map<Class<out Annotation>, Converter.Factory>) : Converter.Factory() {

    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PlainResponse

    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class XmlResponse

    private fun factoryFor(annotations: Array<out Annotation>): Converter.Factory? =
        annotations.firstNotNullOfOrNull { factories[it.annotationClass.java] } ?: factories.values.firstOrNull()

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        factoryFor(annotations)?.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>,
                                      methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        factoryFor(methodAnnotations)?.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
