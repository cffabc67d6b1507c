package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdavel.cloudmatixsdk.models.ServiceDealerEmployee

/**
 * Holds the service-dealer employee being registered while the dealer registration screens fill
 * it in (email, then password, then account info).
 */
class DealerSessionHolder private constructor() {

    /**
     * Starts with an empty employee rather than null, so the first screen can fill fields straight
     * away.
     */
    private val employeeData = MutableLiveData<ServiceDealerEmployee?>(ServiceDealerEmployee())

    fun getEmployeeData(): LiveData<ServiceDealerEmployee?> = employeeData

    fun getDealerEmployee(): LiveData<ServiceDealerEmployee?> = employeeData

    fun setEmployee(employee: ServiceDealerEmployee?) {
        // Null is accepted, and observers then receive null.
        employeeData.value = employee
    }

    /** Starts a new employee, so no dealer data is carried into another registration. */
    fun reset() {
        // A new object, so nothing typed into the previous employee can reach the next
        // registration.
        employeeData.value = ServiceDealerEmployee()
    }

    companion object {
        private val instance = DealerSessionHolder()

        fun getInstance(): DealerSessionHolder = instance
    }
}
