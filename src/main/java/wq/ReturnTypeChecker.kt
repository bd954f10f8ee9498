/*
 * Checks whether a function's return type equals one particular built-in type. Each nested object
 * supplies the type name for the description and a lambda that picks the expected type from the
 * function's built-ins.
 */
package wq

import bp.FunctionDescriptor
import gq.builtIns
import qq.KotlinType
import yo.KotlinBuiltIns
import yo.PrimitiveType

abstract class ReturnTypeChecker private constructor(upper: String, private val typeExtractor: KotlinBuiltIns.() -> KotlinType) : Checker {
    object BooleanChecker : ReturnTypeChecker("Boolean", { getPrimitiveType(PrimitiveType.BOOLEAN) })

    object IntChecker : ReturnTypeChecker("Int", { getIntType() })

    object UnitChecker : ReturnTypeChecker("Unit", { getUnitType() })

    /**
     * For example, IntChecker gives the description "must return Int".
     */
    final override val description = "must return $upper"

    final override fun matches(functionDescriptor: FunctionDescriptor): Boolean {
        // The extractor runs as an extension on the built-ins reached through the descriptor, so
        // the expected type is looked up fresh for each function checked.
        return functionDescriptor.returnType == functionDescriptor.builtIns.typeExtractor()
    }

    final override fun renderDescription(functionDescriptor: FunctionDescriptor): String? {
        return super.renderDescription(functionDescriptor)
    }
}
