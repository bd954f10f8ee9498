/*
 * Wraps a list of requirements and builds it through a factory. The factory turns a requirement
 * table into a list and hands back one shared empty instance when the table has no entries.
 */
package app.requirements

import bo.CollectionDefaults
import up.Requirement
import up.RequirementTable

class RequirementList private constructor(val requirements: List<Requirement>) {
        constructor() : this(CollectionDefaults.EMPTY_LIST)

        class RequirementFactory{
                fun create(requirements: RequirementTable): RequirementList{
                        // A table with zero requirements returns the shared EMPTY object instead
                        // of a new instance, so every empty result from create is the same object.
                        return if(requirements.requirementList.size==0){
                                EMPTY
                        }
                        else{
                                RequirementList(requirements.requirementList)
                        }
                }
        }
        companion object{
                val FACTORY = RequirementFactory()

                val EMPTY = RequirementList()

        }
}
