/*
 * Groups the data sent with a client's service: device serial, ECU id, speciality, a vehicle,
 * defect text, three image strings, a voice string and current coordinates, plus the requesting
 * user and a mechanic_current_service object. The nested userinfo class is non-static, so each
 * instance belongs to an enclosing ClientServiceDataModel. Its national code and home address
 * getters read through a nested docs object rather than their own fields. All state is read-only
 * here, and every getter returns the stored reference.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class  ClientServiceDataModel {
    String device_serial;
    VehicleDataModel vehicle;
    userinfo user;
    String ecu_id;
    String speciality;
    String car_defects_body;
    String car_defect_img1;
    String car_defect_img2;
    String car_defect_img3;
    String car_defect_voice;
    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use.
     */
    String current_longitude;
    String current_latitude;

    mechaniccurrentservicedatamodel mechanic_current_service;
    /**
     * Inner, non-static class, so each instance holds a reference to an enclosing
     * ClientServiceDataModel.
     */
    public class userinfo{
        int id;
        String name;
        String mobile;
        int module_state;
        int has_blue_tick;
        String description;
        String service_type;
        docDataModel docs;
        String city_name;
        String state_name;
        String phone;
        String profile_img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getModule_state() {
            return module_state;
        }

        public int getHas_blue_tick() {
            return has_blue_tick;
        }

        public String getDescription() {
            return description;
        }

        public String getService_type() {
            return service_type;
        }

        /**
         * Delegates to docs and throws NullPointerException when docs is null; getHome_address
         * below has the same precondition.
         */
        public String getNational_code(){
            return docs.getNational_code();
        }
        public String getHome_address(){
            return docs.getHome_address();
        }

        public String getCity_name() {
            return city_name;
        }

        public String getState_name() {
            return state_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProfile_img() {
            return profile_img;
        }
    }

    public String getCar_defects_body() {
        return car_defects_body;
    }

    public String getCar_defect_img1() {
        return car_defect_img1;
    }

    public String getCar_defect_img2() {
        return car_defect_img2;
    }

    public String getCar_defect_img3() {
        return car_defect_img3;
    }

    public String getCar_defect_voice() {
        return car_defect_voice;
    }

    public String getCurrent_longitude() {
        return current_longitude;
    }

    public String getCurrent_latitude() {
        return current_latitude;
    }

    /**
     * ServiceDataModel reads name, mobile and module state from this object, so a null user makes
     * those calls throw NullPointerException.
     */
    public userinfo getUser() {
        return user;
    }

    public String getEcu_id() {
        return ecu_id;
    }

    public String getDevice_serial() {
        return device_serial;
    }

    public String getSpeciality() {
        return speciality;
    }

    public VehicleDataModel getVehicle() {
        return vehicle;
    }

    public mechaniccurrentservicedatamodel getMechanic_current_service() {
        return mechanic_current_service;
    }
}
