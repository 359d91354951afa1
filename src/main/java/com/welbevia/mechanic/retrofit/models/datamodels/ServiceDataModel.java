/*
 * Wraps one service entry and flattens its nested client_service data into getters, most of which
 * return strings. Most getters reach through client_service, and several go one level deeper into
 * its user or mechanic_current_service, so those objects must be non-null before the calls.
 * getVehicle_tag alone checks for a missing vehicle. Ids and states are turned into text with
 * String.valueOf.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class ServiceDataModel {
    int id;
    ClientServiceDataModel client_service;
    int user_id;
    int service_type;
    String client_point;
    int status;
    int service_id;



    public String getId() {
        return String.valueOf(id);
    }
    public String getChannel_name(){
        // Reads channel_name straight from the nested mechanic_current_service field rather than
        // through a getter. A null client_service or mechanic_current_service throws
        // NullPointerException.
        return client_service.getMechanic_current_service().channel_name;
    }
    public String getName(){
        // Reads the inner user field directly, so name and mobile come from
        // ClientServiceDataModel.userinfo.
        return client_service.user.getName();
    }
    public String getMobile(){
        return client_service.user.getMobile();
    }
    public String getDevice_serial(){
        return client_service.getDevice_serial();
    }
    public String getEcu_id(){
        return client_service.getEcu_id();
    }
    public String getmechanic_php_id(){
        return String.valueOf(client_service.getMechanic_current_service().getMechanic_id());
    }
    public String getModule_state(){
        return String.valueOf(client_service.getUser().getModule_state());
    }
    public String getService_status(){
        return String.valueOf(status);
    }

    public String getVehicle_tag(){
        // A missing vehicle gives "" rather than null. A missing client_service still throws
        // NullPointerException before this check.
        if (client_service.getVehicle()==null){
            return "";
        }else {
            return client_service.getVehicle().getVehicle_tag();
        }

    }
    public String getCurrent_latitude(){
        return client_service.getCurrent_latitude();
    }
    public String getCurrent_longitude(){
        return client_service.getCurrent_longitude();
    }
    public String getCar_defect_img1(){
        return  client_service.getCar_defect_img1();
    }
    public String getCar_defect_img2(){
        return  client_service.getCar_defect_img2();
    }
    public String getCar_defect_img3(){
        return  client_service.getCar_defect_img3();
    }
    public String getCar_defect_voice(){
        return  client_service.getCar_defect_voice();
    }
    public String getCar_defects_body(){
        return client_service.getCar_defects_body();
    }
    public String getClient_point() {
        return client_point;
    }

    public ClientServiceDataModel getClient_service() {
        return client_service;
    }
    public int getService_type() {
        return service_type;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }
    public int getService_id() {
        return service_id;
    }
}
